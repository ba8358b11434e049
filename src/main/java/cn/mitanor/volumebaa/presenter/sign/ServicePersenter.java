/*
 * Fetches service information with no parameters. HttpHelper.requestGetBySyn is called on
 * RequestUrl.service with a null model. Each callback outcome, including the raw success body, is
 * forwarded unchanged to the V_Service view.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.presenter.sign.I.I_Service;
import cn.mitanor.volumebaa.presenter.sign.V.V_Service;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

public class ServicePersenter implements I_Service {
    V_Service service;
    public ServicePersenter(V_Service service) {
        this.service =service;
    }


    @Override
    public void getService() {
        // No request model is built or stored, so this presenter keeps no state besides its view.
        HttpHelper.requestGetBySyn(RequestUrl.service, null, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                service.getService_success(result);
            }

            @Override
            public void onFailed(int status, String errorMessage) {
                service.getService_fail(status,errorMessage);
            }

            @Override
            public void onSacveToken(int status, String message) {
                service.user_token(status,message);
            }
        });
    }
}
