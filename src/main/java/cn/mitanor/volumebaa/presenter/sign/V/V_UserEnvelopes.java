/*
 * Callbacks for the UserEnvelopes request: a list of UserEnvelopesBean on success, otherwise a
 * code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.UserEnvelopesBean;

import java.util.List;

public interface V_UserEnvelopes {

    void getUserEnvelopes_success(List<UserEnvelopesBean> data);
    void getUserEnvelopes_fail(int code, String msg);

    void user_token(int code, String msg);
}
