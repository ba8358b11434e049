/*
 * Callback whose success method receives one ConfirmorderBean; fail and user_token both receive an
 * int code and a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.ConfirmorderBean;

public interface V_Confirmorder {

    void getConfirmorder_success(ConfirmorderBean data);
    void getConfirmorder_fail(int code, String msg);

    void user_token(int code, String msg);
}
