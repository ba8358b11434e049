/*
 * Callback delivering one ContextShowBean on success, with fail and user_token sharing the (int
 * code, String msg) parameters.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.ContextShowBean;

public interface V_ContextShow {

    void getContextShow_success(ContextShowBean data);
    void getContextShow_fail(int code, String msg);

    void user_token(int code, String msg);
}
