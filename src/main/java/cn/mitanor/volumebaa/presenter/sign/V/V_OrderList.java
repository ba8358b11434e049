/*
 * Callbacks for the order-list request: a list of OrderListBean on success, otherwise a code and
 * message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.OrderListBean;

import java.util.List;

public interface V_OrderList {

    void getOrderList_success(List<OrderListBean> data);
    void getOrderList_fail(int code, String msg);

    void user_token(int code, String msg);
}
