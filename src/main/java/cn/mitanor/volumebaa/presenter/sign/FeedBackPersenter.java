/*
 * Sends a user id and content and reports the result to a V_FeedBack view. getFeedBack packs both
 * into a fresh FeedBackModel and sends it with HttpHelper.post to RequestUrl.feedback. The
 * callback passes the raw reply body to getFeedBack_success, failures to getFeedBack_fail and
 * token callbacks to user_token.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.FeedBackModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_FeedBack;
import cn.mitanor.volumebaa.presenter.sign.V.V_FeedBack;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

public class FeedBackPersenter implements I_FeedBack {
    V_FeedBack feedBack;
    FeedBackModel feedBackModel;

    public FeedBackPersenter(V_FeedBack feedBack) {
        this.feedBack = feedBack;
    }

    @Override
    public void getFeedBack(String userId, String content) {
        feedBackModel = new FeedBackModel();
        feedBackModel.setUserId(userId);
        feedBackModel.setContent(content);

        HttpHelper.post(RequestUrl.feedback, feedBackModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The body is forwarded unparsed, without the "[]" check that the GET-based
                // presenters apply.
                feedBack.getFeedBack_success(result);
            }

            @Override
            public void onSacveToken(int err, String msg) {
                feedBack.user_token(err, msg);
            }

            @Override
            public void onFailed(int status, String message) {
                feedBack.getFeedBack_fail(status,
                        message);
            }
        });
    }
}
