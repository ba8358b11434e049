/*
 * Confirms payment for an order with a POST to RequestUrl.confirmPay and reports the result to the
 * V_ConfirmPay view. setConfirmPay puts the order id and pay password into a new model. The raw
 * response string goes to the success method, and failures and token events are forwarded with
 * their status and message unchanged.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.ConfirmPayModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_ConfirmPay;
import cn.mitanor.volumebaa.presenter.sign.V.V_ConfirmPay;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

/**
 * 确认支付
 */

public class ConfirmPayPersenter implements I_ConfirmPay {
    ConfirmPayModel confirmPayModel;
    V_ConfirmPay confirmPay;

    public ConfirmPayPersenter(V_ConfirmPay confirmPay){
        this.confirmPay=confirmPay;
    }

    @Override
    public void setConfirmPay(String orderId,String payPassword) {
        // The model is rebuilt on each call, so the password from one attempt is not kept in a
        // reused request object.
        confirmPayModel =new ConfirmPayModel();
        confirmPayModel.setOrderId(orderId);
        confirmPayModel.setPayPassword(payPassword);
        HttpHelper.post(RequestUrl.confirmPay, confirmPayModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The body is forwarded as a plain string. Any parsing of the payment outcome is
                // left to the view.
                confirmPay.getConfirmPay_success(result);
            }

            @Override
            public void onFailed(int status, String message) {
                confirmPay.getConfirmPay_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                confirmPay.user_token(status,message);
            }
        });
    }
}
