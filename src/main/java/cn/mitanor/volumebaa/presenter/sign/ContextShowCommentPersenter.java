/*
 * Posts a comment on an article with a POST to RequestUrl.contextShowComment and reports the
 * outcome to the V_ContextShowComment view. setContextShowComment builds a new model from the
 * article id, user id and comment text. The raw response goes to the success method, and failure
 * and token events reach the view's other methods with their status and message.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.ContextShowCommentModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_ContextShowComment;
import cn.mitanor.volumebaa.presenter.sign.V.V_ContextShowComment;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

/**
 * 评论
 */

public class ContextShowCommentPersenter implements I_ContextShowComment {
    ContextShowCommentModel contextShowModel;
    V_ContextShowComment contextShow;

    public ContextShowCommentPersenter(V_ContextShowComment contextShow){
        this.contextShow=contextShow;
    }

    @Override
    public void setContextShowComment(String articleId, String userId, String commentContent) {
        // The argument order here is article id first, then user id, unlike the like request,
        // which takes the user id first.
        contextShowModel =new ContextShowCommentModel();
        contextShowModel.setArticleId(articleId);
        contextShowModel.setUserId(userId);
        contextShowModel.setCommentContent(commentContent);
        HttpHelper.post(RequestUrl.contextShowComment, contextShowModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The response is not parsed or checked for emptiness. The view receives the raw
                // string.
                contextShow.getContextShowComment_success(result);
            }

            @Override
            public void onFailed(int status, String message) {
                contextShow.getContextShowComment_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                contextShow.user_token(status,message);
            }
        });
    }
}
