/*
 * Posts a user id in an UNBindWXModel with HttpHelper.post to RequestUrl.UNbindWX. The raw
 * response, the failure status and message, or the token callback goes straight to the V_UNBindWX
 * view given at construction.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.UNBindWXModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_UNBindWX;
import cn.mitanor.volumebaa.presenter.sign.V.V_UNBindWX;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

public class UNBindWXPersneter implements I_UNBindWX {

    V_UNBindWX bindWX;
    private UNBindWXModel bindWXModel;

    public UNBindWXPersneter(V_UNBindWX bindWX) {
        this.bindWX = bindWX;
    }

    @Override
    public void setUNBindWX(String userId) {
         // The private model is rebuilt on each call, so it holds only the latest user id. The
         // success body is not parsed before it reaches the view.
         bindWXModel = new UNBindWXModel();
        bindWXModel.setUserId(userId);
        HttpHelper.post(RequestUrl.UNbindWX, bindWXModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                bindWX.getUNBindWX_success(result);
            }
            @Override
            public void onFailed(int status, String errorMessage) {
                bindWX.getUNBindWX_fail(status,errorMessage);
            }
            @Override
            public void onSacveToken(int status, String message) {
                bindWX.user_token(status,message);
            }
        });
    }
}
