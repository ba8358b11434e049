/*
 * Holds one comment with its merchant id, shop name and icon, text, creation time, distance, an
 * int quality value and a list of ImageBean entries, each holding one image URL. The nested class
 * is static and every field is a plain property.
 */
package cn.mitanor.volumebaa.bean;

import java.util.List;

public class CommentListBean {

    /**
     * The leading underscore stays in the field name, so a field-name mapper matches a key spelt
     * the same way; its accessors are get_id and set_id.
     */
    private String _id;
    private String merchantId;
    private String shopName;
    private String icon;
    private String commentContent;
    private String createTime;
    private String distance;
    /**
     * An int, so an absent value reads as 0 rather than null.
     */
    private int quality;
    /**
     * Null until set; a comment with no images may hold either null or an empty list, so check
     * both before use.
     */
    private List<ImageBean> image;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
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

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public List<ImageBean> getImage() {
        return image;
    }

    public void setImage(List<ImageBean> image) {
        this.image = image;
    }

    public static class ImageBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
