/*
 * Identifies one push by its id together with a shop id. Both are strings with plain accessors.
 */
package cn.mitanor.volumebaa.model;

public class GetPushDetailsModel {
    String id;
    String shopId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
