/*
 * Success receives a SysUser from the bean.request package; fail and user_token take a code and a
 * message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.request.SysUser;

public interface V_GetLoginCode {

    void getLoginCode_success(SysUser data);
    void getLoginCode_fail(int code, String msg);

    void user_token(int code, String msg);
}
