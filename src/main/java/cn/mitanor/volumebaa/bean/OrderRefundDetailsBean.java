package cn.mitanor.volumebaa.bean;

import java.util.List;

public class OrderRefundDetailsBean {

    private String orderRefundId;
    private String orderId;
    private String reason;
    private String createTime;
    private double amount;
    private String status;
    private List<StepBean> steps;

    public String getOrderRefundId() {
        return orderRefundId;
    }

    public void setOrderRefundId(String orderRefundId) {
        this.orderRefundId = orderRefundId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<StepBean> getSteps() {
        return steps;
    }

    public void setSteps(List<StepBean> steps) {
        this.steps = steps;
    }

    public static class StepBean {

        private String refundState;
        private String refundContext;
        private String refundTiem;

        public String getRefundState() {
            return refundState;
        }

        public void setRefundState(String refundState) {
            this.refundState = refundState;
        }

        public String getRefundContext() {
            return refundContext;
        }

        public void setRefundContext(String refundContext) {
            this.refundContext = refundContext;
        }

        public String getRefundTiem() {
            return refundTiem;
        }

        public void setRefundTiem(String refundTiem) {
            this.refundTiem = refundTiem;
        }
    }
}
