package cn.mitanor.volumebaa.presenter.sign.I;

/**
 *     详情店铺的详细信息接口
 */

public interface I_ContextShowShopInFo {
    /**
     * longitude comes before latitude, both after articleId.
     */
    void setContextShowShopInFo(String articleId, String longitude, String latitude);
}
