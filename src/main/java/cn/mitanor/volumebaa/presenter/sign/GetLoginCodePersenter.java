/*
 * Logs in with a mobile number and validation code. The two values go into a fresh
 * GetLoginCodeModel that is sent to RequestUrl.getLoginCode, and the reply is parsed into a
 * SysUser for the view given in the constructor. Failures and token events reach the view through
 * its fail and user_token methods.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.request.SysUser;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.GetLoginCodeModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetLoginCode;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetLoginCode;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 登录
 */


public class GetLoginCodePersenter implements I_GetLoginCode {
    V_GetLoginCode loginCode;
    /**
     * Request model, replaced by a new instance on every getLoginCode call so values from an
     * earlier attempt are not carried over.
     */
    GetLoginCodeModel loginCodeModel;
    public GetLoginCodePersenter (V_GetLoginCode loginCode){
        this.loginCode = loginCode;
    }

    @Override
    public void getLoginCode(String mobile, String validateCode) {
        loginCodeModel = new GetLoginCodeModel();
        loginCodeModel.setMobile(mobile);
        loginCodeModel.setValidateCode(validateCode);
        // Uses HttpHelper.post rather than requestGetBySyn, passing the model with mobile and
        // validate code.
        HttpHelper.post(RequestUrl.getLoginCode, loginCodeModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String data) {
                // An exact "[]" reply fails with status 1 and the no-data text.
                if (!data.equals("[]")) {
                    SysUser user = JsonUtility.fromBean(data, SysUser.class);
                    if (user!=null){
                     loginCode.getLoginCode_success(user);
                    }else{
                        // On a null parse, the raw response body, not a fixed text, becomes the
                        // code 6 message.
                        loginCode.getLoginCode_fail(6,data);
                    }
                } else {
                    onFailed(1, "暂无数据");
                }

            }

            @Override
            public void onFailed(int error_code, String message) {
                loginCode.getLoginCode_fail(error_code,message);

            }

            @Override
            public void onSacveToken(int error_code, String message) {
                loginCode.user_token(error_code,message);
            }
        });
    }
}
