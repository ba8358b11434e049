package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_OrderRefundDetails {
    /**
     * Keyed by uid alone, the same shape as getOrdersCancel.
     */
    void getOrderRefundDetails(String uid);
}
