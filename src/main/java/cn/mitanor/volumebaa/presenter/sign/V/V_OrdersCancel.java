/*
 * Callbacks for order cancelling: a plain string on success, otherwise a code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_OrdersCancel {

    void getOrdersCancel_success(String data);
    void getOrdersCancel_fail(int code, String msg);

    void user_token(int code, String msg);
}
