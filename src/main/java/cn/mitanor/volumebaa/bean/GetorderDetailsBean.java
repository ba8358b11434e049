package cn.mitanor.volumebaa.bean;

import java.util.List;

public class GetorderDetailsBean {

    private String orderId;
    private String orderRefundId;
    private String shopId;
    private String shopName;
    private String icon;
    private String couponName;
    private String createTime;
    private String payTime;
    private int status;
    private int couponNumber;
    private double totalAmount;
    private double envelopeMoney;
    private List<CouponBean> coupon;
    private List<OrderRefundDetailsBean.StepBean> refund;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderRefundId() {
        return orderRefundId;
    }

    public void setOrderRefundId(String orderRefundId) {
        this.orderRefundId = orderRefundId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(int couponNumber) {
        this.couponNumber = couponNumber;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getEnvelopeMoney() {
        return envelopeMoney;
    }

    public void setEnvelopeMoney(double envelopeMoney) {
        this.envelopeMoney = envelopeMoney;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<CouponBean> coupon) {
        this.coupon = coupon;
    }

    public List<OrderRefundDetailsBean.StepBean> getRefund() {
        return refund;
    }

    public void setRefund(List<OrderRefundDetailsBean.StepBean> refund) {
        this.refund = refund;
    }

    public static class CouponBean {

        private String couponId;
        private String couponCode;
        private String couponText;
        private String isUse; // "1" unused, "2" used, "3" refunded

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public String getCouponText() {
            return couponText;
        }

        public void setCouponText(String couponText) {
            this.couponText = couponText;
        }

        public String getIsUse() {
            return isUse;
        }

        public void setIsUse(String isUse) {
            this.isUse = isUse;
        }
    }
}
