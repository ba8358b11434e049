/*
 * Posts a mobile number to RequestUrl.getCode and reports to a V_GetCode view. getCode wraps the
 * number in a fresh GetCodeModel and sends it with HttpHelper.post. Failures and token callbacks
 * are forwarded to the view unchanged.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.GetCodeModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetCode;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetCode;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

public class GetCodePersenter implements I_GetCode {
    V_GetCode code;
    GetCodeModel codeModel;

    public GetCodePersenter(V_GetCode code) {
        this.code = code;

    }

    @Override
    public void getCode(String mobile) {
        codeModel = new GetCodeModel();
        codeModel.setMobile(mobile);
        HttpHelper.post(RequestUrl.getCode, codeModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The reply body is ignored, and on success the view always receives the same
                // fixed confirmation text.
                code.getCode_success("验证码已发送，请注意查收！");
            }

            @Override
            public void onSacveToken(int err, String msg) {
                code.user_token(err, msg);
            }

            @Override
            public void onFailed(int status, String message) {
                code.getCode_fail(status,
                        message);
            }
        });
    }

}
