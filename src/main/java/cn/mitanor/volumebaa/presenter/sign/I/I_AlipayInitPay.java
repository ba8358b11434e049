/*
 * Declares one void call that takes a single order id String.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_AlipayInitPay {
    void setAlipayInitPay(String orderId);
}
