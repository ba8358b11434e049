/*
 * Callbacks for the LoginQQ request: a LoginQQBean on success, otherwise a code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.LoginQQBean;

public interface V_LoginQQ {

    void getLoginQQ_success(LoginQQBean data);
    void getLoginQQ_fail(int code, String msg);

    void user_token(int code, String msg);
}
