package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * Four String arguments in order: orderId, couponId, reason, amount.
 */
public interface I_Apply {
    void setApply(String orderId, String couponId, String reason, String amount);
}
