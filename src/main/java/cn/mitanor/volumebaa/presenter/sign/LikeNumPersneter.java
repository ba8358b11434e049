/*
 * Sends an article id through HttpHelper.requestGetBySyn and passes the reply body, as a raw
 * string, to the V_LikeNum view.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.LikeNumModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_LikeNum;
import cn.mitanor.volumebaa.presenter.sign.V.V_LikeNum;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

/**
 * 描   述：点赞
 */
public class LikeNumPersneter implements I_LikeNum {

    /**
     * Rebuilt on every getLikeNum call, with only the article id set.
     */
    LikeNumModel likeNumModel;
    V_LikeNum likeNum;

    public LikeNumPersneter(V_LikeNum likeNum) {
        this.likeNum = likeNum;
    }

    @Override
    public void getLikeNum(String articleId) {
        likeNumModel = new LikeNumModel();
        likeNumModel.setArticleId(articleId);
        HttpHelper.requestGetBySyn(RequestUrl.likeNum, likeNumModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // No parsing or empty check is done, so an empty array or any other text is handed
                // on as a success.
                likeNum.getLikeNum_success(result);
            }

            @Override
            public void onFailed(int status, String message) {
                likeNum.getLikeNum_fail(status,message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                likeNum.user_token(status,message);
            }
        });
    }
}
