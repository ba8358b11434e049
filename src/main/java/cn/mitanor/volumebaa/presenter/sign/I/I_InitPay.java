/*
 * Declares a single call that takes just an order id string.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_InitPay {
    void setInitPay(String orderId);
}
