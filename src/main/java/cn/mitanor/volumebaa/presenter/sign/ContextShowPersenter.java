/*
 * Fetches one ContextShowBean for a user id and article id and reports the outcome to a
 * V_ContextShow view. The constructor keeps the view, and setContextShow fills a ContextShowModel
 * with both ids. It sends the model with RequestUrl.contextShow through
 * HttpHelper.requestGetBySyn, and the anonymous callback routes the reply. A parsed bean goes to
 * getContextShow_success, each failure branch ends in getContextShow_fail, and token callbacks go
 * to user_token.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.ContextShowBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.ContextShowModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_ContextShow;
import cn.mitanor.volumebaa.presenter.sign.V.V_ContextShow;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

public class ContextShowPersenter implements I_ContextShow {
    V_ContextShow contextShow;
    ContextShowModel contextShowModel;
    public ContextShowPersenter( V_ContextShow contextShow){
        this.contextShow = contextShow;
    }

    @Override
    public void setContextShow(String userId,String articleId) {

        // A new model is built on every call and replaces the field's previous one, so ids from an
        // earlier call are not carried over.
        contextShowModel=new ContextShowModel();
        contextShowModel.setArticleId(articleId);
        contextShowModel.setUserId(userId);

        HttpHelper.requestGetBySyn(RequestUrl.contextShow, contextShowModel, new HttpResponseCallback() {

            @Override
            public void onSuccess(String result) {
                // A body of exactly "[]" fails with status 1 and the no-data text.
                if(!result.equals("[]")){
                    ContextShowBean article = JsonUtility.fromBean(result, ContextShowBean.class);
                    if (article != null) {
                        contextShow.getContextShow_success(article);
                    } else {
                        // When the body is not exactly "[]" but parsing yields null, the view gets
                        // status 6 with the raw body as its message.
                        contextShow.getContextShow_fail(6,result);
                    }
                }else {
                    onFailed(1, "暂无数据");
                }

            }

            @Override
            public void onFailed(int status, String message) {
                contextShow.getContextShow_fail(status,message);
            }

            @Override
            public void onSacveToken(int err, String msg) {
                // Token callbacks skip both the success and failure paths and go straight to the
                // view's user_token.
                contextShow.user_token(err, msg);
            }


        });
    }

}
