/*
 * Requests a pay-password code for a user. The user id is wrapped in a PayPasswordCodeModel and
 * posted with HttpHelper.post to RequestUrl.payPasswordCode. Each callback outcome is handed
 * unchanged to the V_PayPasswordCode view.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.PayPasswordCodeModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_PayPasswordCode;
import cn.mitanor.volumebaa.presenter.sign.V.V_PayPasswordCode;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

public class PayPasswordCodePersenter implements I_PayPasswordCode {
    V_PayPasswordCode payPasswordCode;
    PayPasswordCodeModel codeModel;
    public PayPasswordCodePersenter(V_PayPasswordCode payPasswordCode) {
        this.payPasswordCode =payPasswordCode;
    }


    @Override
    public void getPayPasswordCode(String userId) {
        // Replaced on every call, so the field reflects only the most recent user id sent.
        codeModel =new PayPasswordCodeModel();
        codeModel.setUserId(userId);
        HttpHelper.post(RequestUrl.payPasswordCode, codeModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // There is no parsing or empty-body check here, unlike the list and detail
                // presenters in this package, so a "[]" body still arrives as success.
                payPasswordCode.getPayPasswordCode_success(result);
            }

            @Override
            public void onFailed(int status, String errorMessage) {
                payPasswordCode.getPayPasswordCode_fail(status,errorMessage);
            }

            @Override
            public void onSacveToken(int status, String message) {
                payPasswordCode.user_token(status,message);
            }
        });
    }
}
