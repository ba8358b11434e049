package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * 商家列表
 */

public interface I_Getlistmerchant1 {
    /**
     * The Name parameter is capitalised, and longitude comes before latitude.
     */
    void setGetlistmerchant1(String cityCode, String Name, String longitude, String latitude, String merchantCategoryId);
}
