/*
 * Mutable holder of a user id, a shop id and a type string; this class defines no set of allowed
 * type values.
 */
package cn.mitanor.volumebaa.model;

public class ShopcollectionModel {
    String userId;
    String shopId;
    String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
