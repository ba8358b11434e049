/*
 * Fetches the details of one refund by its id. The id is wrapped in an OrderRefundDetailsModel and
 * requested with HttpHelper.requestGetBySyn from RequestUrl.orderRefundDetails. A successful body
 * is parsed into an OrderRefundDetailsBean for the V_OrderRefundDetails view. Transport failures
 * and token callbacks are forwarded with their status and message unchanged.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.OrderRefundDetailsBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.OrderRefundDetailsModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_OrderRefundDetails;
import cn.mitanor.volumebaa.presenter.sign.V.V_OrderRefundDetails;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

public class OrderRefundDetailsPersenter implements I_OrderRefundDetails {
    V_OrderRefundDetails orderRefundDetails;
    OrderRefundDetailsModel detailsModel;

    public OrderRefundDetailsPersenter(V_OrderRefundDetails orderRefundDetails) {
        this.orderRefundDetails = orderRefundDetails;
    }

    @Override
    public void getOrderRefundDetails(String orderRefundId) {
        detailsModel = new OrderRefundDetailsModel();
        detailsModel.setOrderRefundId(orderRefundId);
        HttpHelper.requestGetBySyn(RequestUrl.orderRefundDetails, detailsModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The two local failure cases call the view directly rather than this callback's
                // onFailed. Both use status 6 with the raw body as the message: a body of "[]"
                // gives fail(6, "[]"), and a body the parser maps to null gives fail(6, body).
                if (!result.equals("[]")) {
                    OrderRefundDetailsBean detailsBean = JsonUtility.fromBean(result, OrderRefundDetailsBean.class);
                    if (detailsBean != null) {
                        orderRefundDetails.getOrderRefundDetails_success(detailsBean);
                    } else {
                        orderRefundDetails.getOrderRefundDetails_fail(6,result);
                    }
                } else {
                    orderRefundDetails.getOrderRefundDetails_fail(6,result);
                }
            }

            @Override
            public void onFailed(int status, String errorMessage) {
                orderRefundDetails.getOrderRefundDetails_fail(status,errorMessage);
            }

            @Override
            public void onSacveToken(int status, String message) {
                orderRefundDetails.user_token(status,message);
            }
        });
    }
}
