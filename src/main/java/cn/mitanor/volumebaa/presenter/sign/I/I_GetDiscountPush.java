package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * 优惠消息的接口
 */

public interface I_GetDiscountPush {
    /**
     * pageNo, pageSize and isNew are all Strings, after userId.
     */
    void getGetDiscountPush(String userId, String pageNo, String pageSize, String isNew);
}
