/*
 * Sends a collect request for an article. getAddCollect puts the user id, article id and type into
 * a new AddCollectModel and sends it with HttpHelper.put to RequestUrl.addCollect. Each of the
 * three callbacks forwards straight to the matching V_AddCollect method, and a success passes on
 * the unparsed reply text.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.AddCollectModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_AddCollect;
import cn.mitanor.volumebaa.presenter.sign.V.V_AddCollect;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

/**
 * 收藏接口
 */

public class AddCollectPersneter implements I_AddCollect {

    /**
     * Replaced on each call; only the most recent request's data stays here.
     */
    AddCollectModel addCollectModel;
    V_AddCollect addCollect;

    public AddCollectPersneter(V_AddCollect addCollect) {
        this.addCollect = addCollect;
    }

    @Override
    public void getAddCollect(String userId,String articleId,String type) {
        addCollectModel = new AddCollectModel();
        addCollectModel.setUserId(userId);
        addCollectModel.setArticleId(articleId);
        addCollectModel.setType(type);

        HttpHelper.put(RequestUrl.addCollect, addCollectModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                addCollect.getAddCollect_success(result);
            }

            @Override
            public void onFailed(int status, String message) {
                addCollect.getAddCollect_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                // Token status from onSacveToken goes to the view's user_token, separate from
                // ordinary failures.
                addCollect.user_token(status, message);
            }

        });
    }
}
