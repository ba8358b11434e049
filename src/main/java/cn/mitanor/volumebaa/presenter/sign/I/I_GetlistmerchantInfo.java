package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * 更多的商家列表
 */

public interface I_GetlistmerchantInfo {
    /**
     * Eight Strings; as setGetlistmerchant, with type after the paging values.
     */
    void setGetlistmerchantInfo(String lat, String lng, String pageNum, String pageSize, String type, String condition, String labels, String areaId);
}
