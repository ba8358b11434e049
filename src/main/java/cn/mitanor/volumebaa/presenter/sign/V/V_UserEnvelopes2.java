/*
 * Callbacks for the UserEnvelopes2 request: a list of UserEnvelopes2Bean on success, otherwise a
 * code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.UserEnvelopes2Bean;

import java.util.List;

public interface V_UserEnvelopes2 {

    void getUserEnvelopes2_success(List<UserEnvelopes2Bean> data);
    void getUserEnvelopes2_fail(int code, String msg);

    void user_token(int code, String msg);
}
