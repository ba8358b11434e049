/*
 * Pairs a user id with a shop id. It has the same fields as GetShareShopModel but is a separate
 * class.
 */
package cn.mitanor.volumebaa.model;

public class IfcollectionModel {
    String userId;
    String shopId;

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
}
