package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * 商家列表
 */

public interface I_Getlistmerchant {
    /**
     * Seven String arguments; paging comes before condition, labels and areaId.
     */
    void setGetlistmerchant(String lat, String lng, String pageNum, String pageSize, String condition, String labels, String areaId);
}
