/*
 * Callback for a BindPhoneBean result, with fail and user_token both taking a code and a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.BindPhoneBean;

public interface V_BindPhone {

    void getBindPhone_success(BindPhoneBean data);
    void getBindPhone_fail(int code, String msg);

    void user_token(int code, String msg);
}
