/*
 * Requests RequestUrl.getAgreement with no model and relays the result to a V_GetAgreement view:
 * the raw body goes to getGetAgreement_success, failures to getGetAgreement_fail and token
 * callbacks to user_token.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetAgreement;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetAgreement;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

public class GetAgreementPersenter implements I_GetAgreement {

    V_GetAgreement getAgreement;

    public GetAgreementPersenter(V_GetAgreement getAgreement) {
        this.getAgreement = getAgreement;
    }

    @Override
    public void getGetAgreement() {
        HttpHelper.requestGetBySyn(RequestUrl.getAgreement, null, new HttpResponseCallback() {

            @Override
            public void onSuccess(String result) {
                // Any body, including "[]" or an empty string, is treated as success and passed
                // through unparsed.
                getAgreement.getGetAgreement_success(result);
            }

            @Override
            public void onFailed(int status, String message) {
                getAgreement.getGetAgreement_fail(status, message);
            }

            @Override
            public void onSacveToken(int err, String msg) {
                getAgreement.user_token(err, msg);
            }


        });
    }
}
