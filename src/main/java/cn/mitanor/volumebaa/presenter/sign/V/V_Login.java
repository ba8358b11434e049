/*
 * Callbacks for the login request: a SysUser on success, otherwise a code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.request.SysUser;

public interface V_Login {

    void getLogin_success(SysUser data);
    void getLogin_fail(int code, String msg);

    void user_token(int code, String msg);
}
