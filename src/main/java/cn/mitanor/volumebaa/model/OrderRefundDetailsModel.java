/*
 * Holds one order refund id string, set and read through plain accessors with no checks.
 */
package cn.mitanor.volumebaa.model;

public class OrderRefundDetailsModel {
    String orderRefundId;

    public String getOrderRefundId() {
        return orderRefundId;
    }

    public void setOrderRefundId(String orderRefundId) {
        this.orderRefundId = orderRefundId;
    }
}
