/*
 * Holds one order's details: order id, shop and coupon names, unitPrice and refundableAmount as
 * doubles, and a list of CouponBean entries, each with its own id, code and isUse value. The
 * nested class is static, so entries exist without an outer instance. Every field has a plain
 * getter and setter.
 */
package cn.mitanor.volumebaa.bean;

import java.util.List;

public class ApplyInfoBean {

    private String orderId;
    private String shopName;
    private String couponName;
    private double unitPrice;
    private double refundableAmount;
    /**
     * Null until set, so check it before iterating; an empty list and null are different states.
     */
    private List<CouponBean> coupon;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getRefundableAmount() {
        return refundableAmount;
    }

    public void setRefundableAmount(double refundableAmount) {
        this.refundableAmount = refundableAmount;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<CouponBean> coupon) {
        this.coupon = coupon;
    }

    /**
     * A separate class from ConponBean.CouponBean, which lacks isUse, so the two cannot be swapped
     * even though their first two fields match.
     */
    public static class CouponBean {

        private String couponId;
        private String couponCode;
        /**
         * Kept as text, not a boolean, so callers compare its string value rather than test it
         * directly.
         */
        private String isUse;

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

        public String getIsUse() {
            return isUse;
        }

        public void setIsUse(String isUse) {
            this.isUse = isUse;
        }
    }
}
