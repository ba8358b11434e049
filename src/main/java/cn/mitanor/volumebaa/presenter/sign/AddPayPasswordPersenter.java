/*
 * Sets a user's payment password. getAddPayPassword packs the user id, the password, its
 * confirmation and a validation code into a new AddPayPasswordModel and posts it to
 * RequestUrl.addpaypassword. The V_AddPayPassword view receives the raw reply on success, or the
 * status and message on failure or from onSacveToken.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.AddPayPasswordModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_AddPayPasswordCard;
import cn.mitanor.volumebaa.presenter.sign.V.V_AddPayPassword;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

/**
 * 设置支付密码接口
 */

public class AddPayPasswordPersenter implements I_AddPayPasswordCard {

    /**
     * Created fresh on each call and never read back in this class.
     */
    AddPayPasswordModel payPasswordModel;
    V_AddPayPassword addPayPassword;

    public AddPayPasswordPersenter(V_AddPayPassword addPayPassword) {
        this.addPayPassword = addPayPassword;
    }

    @Override
    public void getAddPayPassword(String userId, String payPassword, String confirmPayPassword, String validateCode) {
        // The password and its confirmation are passed through unchanged; nothing in this method
        // compares them before the request.
        payPasswordModel = new AddPayPasswordModel();
        payPasswordModel.setUserId(userId);
        payPasswordModel.setPayPassword(payPassword);
        payPasswordModel.setConfirmPayPassword(confirmPayPassword);
        payPasswordModel.setValidateCode(validateCode);

        HttpHelper.post(RequestUrl.addpaypassword, payPasswordModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                addPayPassword.getAddPayPassword_success(result);
            }

            @Override
            public void onFailed(int status, String message) {
                addPayPassword.getAddPayPassword_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                addPayPassword.user_token(status, message);
            }
        });
    }
}
