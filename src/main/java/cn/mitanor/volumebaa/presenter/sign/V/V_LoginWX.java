/*
 * Callbacks for the LoginWX request: a LoginWXBean on success, otherwise a code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.LoginWXBean;

public interface V_LoginWX {

    void getLoginWX_success(LoginWXBean data);
    void getLoginWX_fail(int code, String msg);

    void user_token(int code, String msg);
}
