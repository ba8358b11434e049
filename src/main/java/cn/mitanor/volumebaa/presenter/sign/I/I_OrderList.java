package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_OrderList {

    /**
     * Paging and both status filters are strings, in this order.
     */
    void getOrderList(String pageNumber, String pageSize, String payStatus, String deliveryStatus);
}
