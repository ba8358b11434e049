/*
 * Callbacks for order creation: an InitOrderBean on success, otherwise a code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.InitOrderBean;

public interface V_InItOrder {

    void getInItOrder_success(InitOrderBean data);
    void getInItOrder_fail(int code, String msg);

    void user_token(int code, String msg);
}
