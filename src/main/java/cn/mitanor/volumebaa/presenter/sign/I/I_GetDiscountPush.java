package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * 优惠消息的接口
 */

public interface I_GetDiscountPush {
    /**
     * adCode, pageNum and pageSize are all Strings, after userId.
     */
    void getGetDiscountPush(String userId, String adCode, String pageNum, String pageSize);
}
