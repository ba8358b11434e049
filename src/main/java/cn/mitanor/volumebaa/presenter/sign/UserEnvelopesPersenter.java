/*
 * Loads the user's envelope list from RequestUrl.userEnvelopes and passes the result to the
 * V_UserEnvelopes view stored by the constructor. getUserEnvelopes wraps the userId in a new
 * model, sends it with HttpHelper.requestGetBySyn, and turns a JSON array reply into
 * UserEnvelopesBean objects. Empty and unparsable replies take the same failure route as errors
 * from the server.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.UserEnvelopesBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.UserEnvelopesModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_UserEnvelopes;
import cn.mitanor.volumebaa.presenter.sign.V.V_UserEnvelopes;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

public class UserEnvelopesPersenter implements I_UserEnvelopes {
    UserEnvelopesModel envelopesModel;
    V_UserEnvelopes envelopes;

    public UserEnvelopesPersenter(V_UserEnvelopes envelopes) {
        this.envelopes = envelopes;
    }

    @Override
    public void getUserEnvelopes(String userId) {
        envelopesModel = new UserEnvelopesModel();
        envelopesModel.setUserId(userId);
        HttpHelper.requestGetBySyn(RequestUrl.userEnvelopes, envelopesModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // A reply of exactly [] is treated as no data; anything else, including [] with
                // spaces, is handed to JsonUtility.fromList.
                if (!result.equals("[]")) {
                    List<UserEnvelopesBean> ls_bean = JsonUtility.fromList(result, UserEnvelopesBean.class);
                    if (ls_bean != null) {
                        envelopes.getUserEnvelopes_success(ls_bean); //返回成功 调用V层接口
                    } else {
                        // Routing through onFailed keeps a single failure path to the view; here
                        // it sends status 1 with an empty message.
                        onFailed(1, "");
                    }
                } else {
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String message) {
                envelopes.getUserEnvelopes_fail(status, message);// 返回失败 调用V层接口
            }

            @Override
            public void onSacveToken(int status, String message) {
                envelopes.user_token(status, message);
            }
        });
    }
}
