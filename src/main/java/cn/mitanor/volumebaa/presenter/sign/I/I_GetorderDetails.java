/*
 * Declares a single call keyed only by the order id string.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetorderDetails {
    void getGetorderDetails(String orderId);
}
