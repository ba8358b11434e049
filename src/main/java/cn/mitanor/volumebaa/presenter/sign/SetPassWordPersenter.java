/*
 * Sets a user's password using a mobile number and a validation code. The four values go into a
 * SetPassWordModel sent with HttpHelper.put to RequestUrl.setpassword. The outcome is forwarded to
 * the V_SetPassWord view without parsing.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.SetPassWordModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_SetPassWord;
import cn.mitanor.volumebaa.presenter.sign.V.V_SetPassWord;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

public class SetPassWordPersenter implements I_SetPassWord {
    V_SetPassWord setPassWord;
    SetPassWordModel passWordModel;
    public SetPassWordPersenter(V_SetPassWord setPassWord) {
        this.setPassWord =setPassWord;
    }


    @Override
    public void getSetPassWord(String userId, String password, String mobile, String validateCode) {
        passWordModel =new SetPassWordModel();
        passWordModel.setUserId(userId);
        passWordModel.setPassword(password);
        passWordModel.setMobile(mobile);
        passWordModel.setValidateCode(validateCode);
        // The values are sent as given, with no local checks on the password or the code. The raw
        // result, or the failure status and message, is all the view receives to judge the
        // outcome.
        HttpHelper.put(RequestUrl.setpassword, passWordModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                setPassWord.getSetPassWord_success(result);
            }

            @Override
            public void onFailed(int status, String errorMessage) {
                setPassWord.getSetPassWord_fail(status,errorMessage);
            }

            @Override
            public void onSacveToken(int status, String message) {
                setPassWord.user_token(status,message);
            }
        });
    }
}
