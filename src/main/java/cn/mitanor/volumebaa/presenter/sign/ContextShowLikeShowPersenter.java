/*
 * Loads the list of likes on an article and gives it to the V_ContextShowLikeShow view as a list
 * of ContextShowLikeShowBean. setContextShowLikeShow sends the article id and page size as a GET
 * to RequestUrl.contextShowLikeShow. The callback reports a parsed list as success, sends no-data
 * and failure cases to the fail method, and passes token events to user_token.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.ContextShowLikeShowBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.ContextShowLikeShowModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_ContextShowLikeShow;
import cn.mitanor.volumebaa.presenter.sign.V.V_ContextShowLikeShow;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

/**
 * 宣传贴点赞展示
 */

public class ContextShowLikeShowPersenter implements I_ContextShowLikeShow {
    ContextShowLikeShowModel contextShowModel;
    V_ContextShowLikeShow contextShow;

    public ContextShowLikeShowPersenter(V_ContextShowLikeShow contextShow){
        this.contextShow=contextShow;
    }

    @Override
    public void setContextShowLikeShow(String articleId, String pageSize) {
        // A new model is built on each call, so the field holds only the latest request's values.
        contextShowModel =new ContextShowLikeShowModel();
        contextShowModel.setArticleId(articleId);
        // Only a page size is set. This method sends no page number, unlike the comment list
        // request for the same article.
        contextShowModel.setPageSize(pageSize);
        HttpHelper.requestGetBySyn(RequestUrl.contextShowLikeShow, contextShowModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // A list that parses to null is reported with status 6 directly to the fail
                // method, not through onFailed. An empty JSON array fails with status 1 and the no-data
                // text.
                if(!result.equals("[]")) {
                    List<ContextShowLikeShowBean> likes = JsonUtility.fromList(result, ContextShowLikeShowBean.class);
                    if (likes!=null) {
                        contextShow.getContextShowLikeShow_success(likes);
                    }else
                        contextShow.getContextShowLikeShow_fail(6,result);
                }else {
                    // This goes through the callback's own onFailed, so it reaches the view by the
                    // same path as a server failure. The fixed no-data text becomes the message.
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                contextShow.getContextShowLikeShow_fail(status, message);
            }

            // Token events skip the fail method entirely and are handed to user_token with the
            // status and message from the helper.
            @Override
            public void onSacveToken(int status, String message) {
                contextShow.user_token(status,message);
            }
        });
    }
}
