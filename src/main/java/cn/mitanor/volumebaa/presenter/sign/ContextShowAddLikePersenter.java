/*
 * Sends a tip or like action on an article with a PUT to RequestUrl.contextShowAddlike and reports
 * the outcome to the V_ContextShowAddLike view. setContextShowAddLike packs the user id, article
 * id and type into a new model. The unparsed response goes to the success method, while failure
 * and token events are forwarded unchanged.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.ContextShowAddLikeModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_ContextShowAddLike;
import cn.mitanor.volumebaa.presenter.sign.V.V_ContextShowAddLike;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

/**
 * 打赏、点赞
 */

public class ContextShowAddLikePersenter implements I_ContextShowAddLike {
    ContextShowAddLikeModel contextShowModel;
    V_ContextShowAddLike contextShow;

    public ContextShowAddLikePersenter(V_ContextShowAddLike contextShow){
        this.contextShow=contextShow;
    }

    @Override
    public void setContextShowAddLike(String userId, String articleId, String type) {
        // The type string is passed through as given, and this class does not check it. It is the
        // only field that tells apart the actions sent to the one endpoint.
        contextShowModel =new ContextShowAddLikeModel();
        contextShowModel.setUserId(userId);
        contextShowModel.setArticleId(articleId);
        contextShowModel.setType(type);
        HttpHelper.put(RequestUrl.contextShowAddlike, contextShowModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // Any body the helper treats as success, empty or not, is handed over as is.
                contextShow.getContextShowAddLike_success(result);
            }

            @Override
            public void onFailed(int status, String message) {
                contextShow.getContextShowAddLike_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                contextShow.user_token(status,message);
            }
        });
    }
}
