/*
 * Requests the shop info for an article at a position. Latitude and longitude are strings, so no
 * range check or conversion happens here.
 */
package cn.mitanor.volumebaa.model;

public class ContextShowShopInFoModel {
    String articleId;
    String latitude;
    String longitude;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
