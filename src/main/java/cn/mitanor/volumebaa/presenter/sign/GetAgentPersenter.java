/*
 * Requests RequestUrl.getAgent with no model and relays the outcome to a V_GetAgent view: the raw
 * body goes to getGetAgent_success, failures to getGetAgent_fail and token callbacks to
 * user_token.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetAgent;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetAgent;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

public class GetAgentPersenter implements I_GetAgent {
    V_GetAgent getAgent;

    public GetAgentPersenter(V_GetAgent getAgent) {
        this.getAgent = getAgent;
    }

    @Override
    public void getGetAgent() {

        HttpHelper.requestGetBySyn(RequestUrl.getAgent, null, new HttpResponseCallback() {

            @Override
            public void onSuccess(String result) {
                // The body is passed on unparsed and unchecked, so an empty or "[]" reply still
                // counts as success.
                getAgent.getGetAgent_success(result);
            }

            @Override
            public void onFailed(int status, String message) {
                getAgent.getGetAgent_fail(status, message);
            }

            @Override
            public void onSacveToken(int err, String msg) {
                getAgent.user_token(err, msg);
            }


        });
    }
}
