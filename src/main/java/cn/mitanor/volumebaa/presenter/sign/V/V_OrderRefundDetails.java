/*
 * Callbacks for the refund-details request: an OrderRefundDetailsBean on success, otherwise a code
 * and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.OrderRefundDetailsBean;

public interface V_OrderRefundDetails {

    void getOrderRefundDetails_success(OrderRefundDetailsBean data);
    void getOrderRefundDetails_fail(int code, String msg);

    void user_token(int code, String msg);
}
