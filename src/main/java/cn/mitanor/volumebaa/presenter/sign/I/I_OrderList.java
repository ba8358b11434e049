package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_OrderList {

    /**
     * The user id, status filter and paging values are strings, in this order.
     */
    void getOrderList(String userId, String status, String pageNum, String pageSize);
}
