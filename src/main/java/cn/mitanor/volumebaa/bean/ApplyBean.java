/*
 * Carries an orderRefundId, a status string and an amount as a double, each through a plain getter
 * and setter.
 */
package cn.mitanor.volumebaa.bean;

public class ApplyBean {

    private String orderRefundId;
    private String status;
    /**
     * A double, so format it before display: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double amount;

    public String getOrderRefundId() {
        return orderRefundId;
    }

    public void setOrderRefundId(String orderRefundId) {
        this.orderRefundId = orderRefundId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
