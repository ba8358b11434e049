package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * The coupon id is a String and is passed after the shop id.
 */
public interface I_Confirmorder {
    void setConfirmorder(String shopId, String ucouponId);
}
