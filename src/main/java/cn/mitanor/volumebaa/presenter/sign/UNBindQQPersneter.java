/*
 * Posts a user id in an UNBindQQModel with HttpHelper.post to RequestUrl.UNbindQQ. The raw
 * response, the failure status and message, or the token callback goes straight to the V_UNBindQQ
 * view given at construction.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.UNBindQQModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_UNBindQQ;
import cn.mitanor.volumebaa.presenter.sign.V.V_UNBindQQ;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

public class UNBindQQPersneter implements I_UNBindQQ {
    V_UNBindQQ bindQQ;
    private UNBindQQModel bindQQModel;

    public UNBindQQPersneter(V_UNBindQQ bindQQ) {
        this.bindQQ = bindQQ;
    }
    @Override
    public void setUNBindQQ(String userId) {
        // The private model is rebuilt on each call, so it holds only the latest user id. The
        // success body is not parsed before it reaches the view.
        bindQQModel = new UNBindQQModel();
        bindQQModel.setUserId(userId);
        HttpHelper.post(RequestUrl.UNbindQQ, bindQQModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                bindQQ.getUNBindQQ_success(result);
            }
            @Override
            public void onFailed(int status, String errorMessage) {
                bindQQ.getUNBindQQ_fail(status,errorMessage);
            }
            @Override
            public void onSacveToken(int status, String message) {
                bindQQ.user_token(status,message);
            }
        });
    }
}
