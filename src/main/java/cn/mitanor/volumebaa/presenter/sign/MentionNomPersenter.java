/*
 * Builds a request model from a user id, a money value and a pay password, posts it to
 * RequestUrl.mentionNow through HttpHelper, and passes each callback outcome to the V_MentionNom
 * view supplied at construction. The success body reaches the view as a raw string with no parsing
 * or empty check. Failure and token callbacks pass their status and message through unchanged.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.MentionNowModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_MetionNom;
import cn.mitanor.volumebaa.presenter.sign.V.V_MentionNom;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

public class MentionNomPersenter implements I_MetionNom {
    V_MentionNom mentionNom;
    MentionNowModel mentionNowModel;

    public MentionNomPersenter(V_MentionNom mentionNom) {
        this.mentionNom = mentionNom;
    }

    @Override
    public void getMetionNom(String userId, String money, String payPassword) {
        // A fresh model is built on every call, so this field only ever holds the parameters of
        // the most recent request.
        mentionNowModel = new MentionNowModel();
        mentionNowModel.setUserId(userId);
        mentionNowModel.setMoney(money);
        mentionNowModel.setPayPassword(payPassword);
        HttpHelper.post(RequestUrl.mentionNow, mentionNowModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                mentionNom.getMentionNom_success(result);
            }

            @Override
            public void onFailed(int status, String errorMessage) {
                mentionNom.getMentionNom_fail(status, errorMessage);
            }

            @Override
            public void onSacveToken(int status, String message) {
                mentionNom.user_token(status, message);
            }
        });
    }

}
