/*
 * Requests RequestUrl.getCompany with no model and relays the outcome to a V_GetCompany view: the
 * raw reply body goes to getGetCompany_success, failures to getGetCompany_fail and token callbacks
 * to user_token.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetCompany;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetCompany;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

public class GetCompanyPersenter implements I_GetCompany {
    V_GetCompany getCompany;

    public GetCompanyPersenter(V_GetCompany getCompany) {
        this.getCompany = getCompany;
    }

    @Override
    public void getGetCompany() {
        HttpHelper.requestGetBySyn(RequestUrl.getCompany, null, new HttpResponseCallback() {

            @Override
            public void onSuccess(String result) {
                // No "[]" check or parsing happens here, so the view must interpret whatever body
                // arrives.
                getCompany.getGetCompany_success(result);
            }

            @Override
            public void onFailed(int status, String message) {
                getCompany.getGetCompany_fail(status, message);
            }

            @Override
            public void onSacveToken(int err, String msg) {
                getCompany.user_token(err, msg);
            }


        });
    }

}
