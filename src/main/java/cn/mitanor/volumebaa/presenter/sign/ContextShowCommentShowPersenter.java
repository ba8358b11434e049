/*
 * Loads a page of comments on an article and gives them to the V_ContextShowCommentShow view as a
 * list of ContextShowCommentShowBean. setContextShowCommentShow sends the article id, page number
 * and page size as a GET to RequestUrl.contextShowCommentshow. The callback reports a parsed list
 * as success and sends the other outcomes to the fail or token methods.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.ContextShowCommentShowBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.ContextShowCommentShowModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_ContextShowCommentShow;
import cn.mitanor.volumebaa.presenter.sign.V.V_ContextShowCommentShow;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

/**
 * 宣传贴评论展示
 */

public class ContextShowCommentShowPersenter implements I_ContextShowCommentShow {
    ContextShowCommentShowModel contextShowModel;
    V_ContextShowCommentShow contextShow;

    public ContextShowCommentShowPersenter(V_ContextShowCommentShow contextShow){
        this.contextShow=contextShow;
    }

    @Override
    public void setContextShowCommentShow(String articleId, String pageNum, String pageSize) {
        // A new model is built per call, so each page request carries only its own article and
        // paging values.
        contextShowModel =new ContextShowCommentShowModel();
        contextShowModel.setArticleId(articleId);
        contextShowModel.setPageNum(pageNum);
        contextShowModel.setPageSize(pageSize);
        HttpHelper.requestGetBySyn(RequestUrl.contextShowCommentshow, contextShowModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // An empty array and a null parse are both sent straight to the view's fail method
                // with status 6 and the raw body, without going through onFailed. Status 6 is also
                // how the view can tell these cases from server failures, which carry the server's
                // own status.
                if(!result.equals("[]")) {
                    List<ContextShowCommentShowBean> comments = JsonUtility.fromList(result, ContextShowCommentShowBean.class);
                    if (comments!=null) {
                        contextShow.getContextShowCommentShow_success(comments);
                    }else
                        contextShow.getContextShowCommentShow_fail(6,result);
                }else
                    contextShow.getContextShowCommentShow_fail(6,result);
            }

            @Override
            public void onFailed(int status, String message) {
                contextShow.getContextShowCommentShow_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                contextShow.user_token(status,message);
            }
        });
    }
}
