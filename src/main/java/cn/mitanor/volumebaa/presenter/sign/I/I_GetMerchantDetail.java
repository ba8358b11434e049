package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetMerchantDetail {
    /**
     * appType comes first, before userId and cityCode.
     */
    void getGetMerchantDetail(String appType, String userId, String cityCode);
}
