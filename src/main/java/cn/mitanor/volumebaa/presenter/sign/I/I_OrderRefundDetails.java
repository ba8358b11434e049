package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_OrderRefundDetails {
    /**
     * Keyed by the refund id alone, the same shape as getOrdersCancel.
     */
    void getOrderRefundDetails(String orderRefundId);
}
