/*
 * Carries the identifiers and amounts for a new order as six independent strings. Each has a plain
 * getter and setter that do no checking, so any field that was never set stays null.
 */
package cn.mitanor.volumebaa.model;

public class InItOrderModel {
    String  userId;
    String  shopId;
    String  ucouponId;
    String  couponNumber;
    String  envelopeId;
    /**
     * Counts and amounts are strings too, so nothing here parses, rounds or range-checks them, and
     * the getter gives back whatever text a caller set.
     */
    String totalAmount;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getUcouponId() {
        return ucouponId;
    }

    public void setUcouponId(String ucouponId) {
        this.ucouponId = ucouponId;
    }

    public String getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    public String getEnvelopeId() {
        return envelopeId;
    }

    public void setEnvelopeId(String envelopeId) {
        this.envelopeId = envelopeId;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
