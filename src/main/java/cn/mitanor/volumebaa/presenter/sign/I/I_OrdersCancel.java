package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_OrdersCancel {
    /**
     * Takes the single uid argument that getOrderRefundDetails also takes.
     */
    void getOrdersCancel(String uid);
}
