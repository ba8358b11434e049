package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_OrdersCancel {
    /**
     * Takes a single id argument, as getOrderRefundDetails does.
     */
    void getOrdersCancel(String orderId);
}
