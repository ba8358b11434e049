/*
 * Callbacks for the push-details request: a GetPushDetailsBean on success, otherwise a code and
 * message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.GetPushDetailsBean;

public interface V_GetPushDetails {

    void getGetPushDetails_success(GetPushDetailsBean data);
    void getGetPushDetailsh_fail(int code, String msg);

    void user_token(int code, String msg);
}
