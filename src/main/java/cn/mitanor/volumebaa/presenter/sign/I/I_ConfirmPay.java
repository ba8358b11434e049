/*
 * Declares one void call taking an order id and a pay password.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_ConfirmPay {
    void setConfirmPay(String orderId, String payPassword);
}
