/*
 * Holds a user coupon id and a shop id as two independent strings, each set and read through its
 * own plain accessor pair.
 */
package cn.mitanor.volumebaa.model;

public class ConfirmorderModel {
    String  ucouponId;
    String shopId;

    public String getUcouponId() {
        return ucouponId;
    }

    public void setUcouponId(String ucouponId) {
        this.ucouponId = ucouponId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
