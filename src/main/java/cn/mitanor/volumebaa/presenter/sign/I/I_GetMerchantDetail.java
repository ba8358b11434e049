package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetMerchantDetail {
    /**
     * lat and lng come first, before merchantId.
     */
    void getGetMerchantDetail(String lat, String lng, String merchantId);
}
