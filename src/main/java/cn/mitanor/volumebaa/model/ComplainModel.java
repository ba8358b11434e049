/*
 * Carries a complaint: the user, the shop and the complaint text, with plain accessors.
 */
package cn.mitanor.volumebaa.model;

public class ComplainModel {
    String userId;
    String shopId;
    /**
     * Stored as given; empty or very long text is not rejected here.
     */
    String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
