/*
 * Fetches a user's envelope list from the getUserEnvelope endpoint and hands the parsed beans or a
 * failure to the view given at construction. Each getUserEnvelopes2 call builds a new model
 * holding only the userId and sends it through HttpHelper.requestGetBySyn. Empty and unparsable
 * replies share the view's failure method with server errors.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.UserEnvelopes2Bean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.UserEnvelopes2Model;
import cn.mitanor.volumebaa.presenter.sign.I.I_UserEnvelopes2;
import cn.mitanor.volumebaa.presenter.sign.V.V_UserEnvelopes2;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

public class UserEnvelopes2Persenter implements I_UserEnvelopes2 {
    UserEnvelopes2Model envelopesModel;
    V_UserEnvelopes2 envelopes;

    public UserEnvelopes2Persenter(V_UserEnvelopes2 envelopes) {
        this.envelopes = envelopes;
    }

    @Override
    public void getUserEnvelopes2(String userId) {
        envelopesModel = new UserEnvelopes2Model();
        envelopesModel.setUserId(userId);
        HttpHelper.requestGetBySyn(RequestUrl.getUserEnvelope, envelopesModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // Only the exact text [] counts as empty and fails with status 1 and a fixed
                // no-data message; any other text goes to the parser.
                if (!result.equals("[]")) {
                    List<UserEnvelopes2Bean> ls_bean = JsonUtility.fromList(result, UserEnvelopes2Bean.class);
                    if (ls_bean != null) {
                        envelopes.getUserEnvelopes2_success(ls_bean); //返回成功 调用V层接口
                    } else {
                        // Reuses the callback's own onFailed, so a null parse reaches the view
                        // with status 1 and an empty message.
                        onFailed(1, "");
                    }
                } else {
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                envelopes.getUserEnvelopes2_fail(status, message);// 返回失败 调用V层接口
            }

            @Override
            public void onSacveToken(int status, String message) {
                envelopes.user_token(status, message);
            }
        });
    }
}
