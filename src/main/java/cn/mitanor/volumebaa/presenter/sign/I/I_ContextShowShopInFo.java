package cn.mitanor.volumebaa.presenter.sign.I;

/**
 *     详情店铺的详细信息接口
 */

public interface I_ContextShowShopInFo {
    /**
     * Only lat is passed as a coordinate, after userId and shopId.
     */
    void setContextShowShopInFo(String userId, String shopId, String lat);
}
