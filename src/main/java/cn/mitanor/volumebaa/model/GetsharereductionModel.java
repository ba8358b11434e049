/*
 * Pairs a merchant id with a user id. Both are strings with plain getters and setters.
 */
package cn.mitanor.volumebaa.model;

public class GetsharereductionModel {
    String merchantId;
    String userId;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
