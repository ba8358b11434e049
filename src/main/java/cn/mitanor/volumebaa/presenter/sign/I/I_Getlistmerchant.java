package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * 商家列表
 */

public interface I_Getlistmerchant {
    /**
     * Seven String arguments; cityCode and cityCodeId are separate parameters.
     */
    void setGetlistmerchant(String cityCode, String businessAreaId, String cityCodeId, String merchantCategoryId, String merchantName, String page, String pageSize);
}
