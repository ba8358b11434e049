/*
 * Requests share data for an article on behalf of a user. userId and articleId fill a new
 * GetShareArticleModel sent by GET to RequestUrl.getShareArticle, and the reply is parsed into a
 * GetShareArticle bean for the view. A null parse gives code 6 with the raw body, while server
 * failures and token events pass their codes through unchanged.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.GetShareArticle;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.GetShareArticleModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetShareArticle;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetShareArticle;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 阐述 ：分享文章
 */

public class GetShareArticlePersenter implements I_GetShareArticle{
    /**
     * Query model rebuilt on every call, holding the last userId and articleId.
     */
    GetShareArticleModel getShareArticleModel;
    V_GetShareArticle shareArticle;
    public GetShareArticlePersenter(V_GetShareArticle shareArticle) {
        this.shareArticle = shareArticle;
    }

    @Override
    public void getShareArticle(String userId, String articleId) {
        getShareArticleModel = new GetShareArticleModel();
        getShareArticleModel.setUserId(userId);
        getShareArticleModel.setArticleId(articleId);

        HttpHelper.requestGetBySyn(RequestUrl.getShareArticle, getShareArticleModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String data) {
                // An exact "[]" reply fails with status 1 and the no-data text.
                if (!data.equals("[]")) {
                    GetShareArticle bean = JsonUtility.fromBean(data, GetShareArticle.class);
                    if (bean!=null){
                        shareArticle.getGetShareArticle_success(bean);

                    }else{
                        // The raw body, not a fixed text, becomes the code 6 message.
                        shareArticle.getGetShareArticle_fail(6, data);

                    }
                } else {
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int error_code, String message) {
                // Both server errors and the internal code 1 empty-array case arrive here.
                shareArticle.getGetShareArticle_fail(error_code, message);

            }

            @Override
            public void onSacveToken(int error_code, String message) {
                // Token events go to user_token, separately from failures.
                shareArticle.user_token(error_code, message);
            }
        });
    }
}
