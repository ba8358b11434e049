package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * 商家列表
 */

public interface I_Getlistmerchant1 {
    /**
     * Five Strings; the name comes after the paging values.
     */
    void setGetlistmerchant1(String lat, String lng, String pageNum, String pageSize, String name);
}
