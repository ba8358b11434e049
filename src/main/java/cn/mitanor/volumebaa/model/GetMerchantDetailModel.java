/*
 * Requests one merchant's details at a position given as lat and lng strings; the merchant id is
 * also a string.
 */
package cn.mitanor.volumebaa.model;

public class GetMerchantDetailModel {
    String lat;
    String lng;
    String merchantId;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
