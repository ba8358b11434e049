/*
 * Pairs an order id with a payment password, with the same fields and accessors as
 * ConfirmPayModel.
 */
package cn.mitanor.volumebaa.model;

public class InifConfirmPayModel {
    String orderId;
    String payPassword;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }
}
