package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * 更多的商家列表
 */

public interface I_GetlistmerchantInfo {
    /**
     * Eight Strings; page is last and there is no pageSize parameter.
     */
    void setGetlistmerchantInfo(String cityCode, String Name, String longitude, String latitude, String rule, String businessAreaId, String merchantCategoryId, String page);
}
