/*
 * Submits a complaint about a shop with a POST to RequestUrl.complain and reports the outcome to
 * the V_Complain view. setComplain packs the user id, shop id and content into a new model. The
 * response string is passed to the success method unparsed, while failure and token events go to
 * their own view methods.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.ComplainModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_Complain;
import cn.mitanor.volumebaa.presenter.sign.V.V_Complain;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

/**
 * 投诉意见
 */

public class ComplainPresenter implements I_Complain {
    ComplainModel complainModel;
    V_Complain complain;

    public ComplainPresenter(V_Complain complain){
        this.complain=complain;
    }

    @Override
    public void setComplain(String userId,String shopId,String content) {
        // A fresh model is built per submission, so each complaint carries only the values given
        // to this call.
        complainModel =new ComplainModel();
        complainModel.setUserId(userId);
        complainModel.setShopId(shopId);
        complainModel.setContent(content);
        HttpHelper.post(RequestUrl.complain, complainModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // No parsing or emptiness check is done here, so any body the helper reports as
                // successful, "[]" included, reaches the view as a success.
                complain.getComplain_success(result);
            }

            @Override
            public void onFailed(int status, String message) {
                complain.getComplain_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                complain.user_token(status,message);
            }
        });
    }
}
