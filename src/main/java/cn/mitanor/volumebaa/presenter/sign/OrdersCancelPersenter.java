/*
 * Cancels an order by sending its id in an OrdersCancelModel with HttpHelper.put to
 * RequestUrl.ordersCancel. The raw response, the failure status and message, or the token callback
 * goes straight to the V_OrdersCancel view given at construction.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.OrdersCancelModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_OrdersCancel;
import cn.mitanor.volumebaa.presenter.sign.V.V_OrdersCancel;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

public class OrdersCancelPersenter implements I_OrdersCancel{
    V_OrdersCancel ordersCancel;
    OrdersCancelModel codeModel;
    public OrdersCancelPersenter(V_OrdersCancel ordersCancel) {
        this.ordersCancel =ordersCancel;
    }


    @Override
    public void getOrdersCancel(String orderId) {
        // The model is rebuilt on each call, so codeModel holds only the latest order id. The
        // response string is not parsed here; the view alone interprets it.
        codeModel =new OrdersCancelModel();
        codeModel.setOrderId(orderId);
        HttpHelper.put(RequestUrl.ordersCancel, codeModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                ordersCancel.getOrdersCancel_success(result);
            }

            @Override
            public void onFailed(int status, String errorMessage) {
                ordersCancel.getOrdersCancel_fail(status,errorMessage);
            }

            @Override
            public void onSacveToken(int status, String message) {
                ordersCancel.user_token(status,message);
            }
        });
    }
}
