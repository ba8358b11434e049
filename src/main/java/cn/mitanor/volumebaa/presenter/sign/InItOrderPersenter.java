/*
 * Builds an order-initialisation request from user, shop, coupon, envelope and total amount
 * values. It posts the request with HttpHelper.post and reports the parsed InitOrderBean, or a
 * failure, to the V_InItOrder view.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.InitOrderBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.InItOrderModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_InItOrder;
import cn.mitanor.volumebaa.presenter.sign.V.V_InItOrder;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

public class InItOrderPersenter implements I_InItOrder {

    V_InItOrder inItOrder;
    InItOrderModel orderModel;

    public InItOrderPersenter(V_InItOrder inItOrder) {
        this.inItOrder = inItOrder;
    }

    @Override
    public void getInItOrder(String userId, String shopId, String ucouponId, String couponNumber, String envelopeId, String totalAmount) {
        // All six arguments are copied into a new model as given; totalAmount stays a String, so
        // any formatting of the amount is up to the caller.
        orderModel = new InItOrderModel();
        orderModel.setUserId(userId);
        orderModel.setShopId(shopId);
        orderModel.setUcouponId(ucouponId);
        orderModel.setCouponNumber(couponNumber);
        orderModel.setEnvelopeId(envelopeId);
        orderModel.setTotalAmount(totalAmount);
        HttpHelper.post(RequestUrl.initOrder, orderModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // An exact "[]" body is not mapped to status 1 here. Both it and an unparseable
                // body reach getInItOrder_fail with status 6 and the raw body as message, for
                // example fail(6, "[]").
                if (!result.equals("[]")) {
                    InitOrderBean order = JsonUtility.fromBean(result,InitOrderBean.class);
                    if (order!=null) {
                        inItOrder.getInItOrder_success(order);
                    }else {
                        inItOrder.getInItOrder_fail(6,result);
                    }
                }else {
                    inItOrder.getInItOrder_fail(6,result);
                }
            }

            // Failures reported by the helper keep the status and message it supplied.
            @Override
            public void onFailed(int status, String message) {
                inItOrder.getInItOrder_fail(status,message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                inItOrder.user_token(status,message);
            }
        });
    }
}
