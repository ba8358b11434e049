/*
 * Holds one order id string, set and read through plain accessors.
 */
package cn.mitanor.volumebaa.model;

public class ConponModel {
    String  orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
