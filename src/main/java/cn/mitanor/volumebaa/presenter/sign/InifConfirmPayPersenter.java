/*
 * Posts an order id and a pay password with HttpHelper.post and forwards the raw reply body,
 * without parsing it, to the V_InifConfirmPay view.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.InifConfirmPayModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_InifConfirmPay;
import cn.mitanor.volumebaa.presenter.sign.V.V_InifConfirmPay;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

public class InifConfirmPayPersenter implements I_InifConfirmPay {

    V_InifConfirmPay initPay;
    /**
     * Model of the latest call; it is replaced on each setInifConfirmPay call.
     */
    InifConfirmPayModel payModel;

    public InifConfirmPayPersenter(V_InifConfirmPay initPay) {
        this.initPay = initPay;
    }

    @Override
    public void setInifConfirmPay(String orderId,String payPassword) {
        payModel = new InifConfirmPayModel();
        payModel.setOrderId(orderId);
        payModel.setPayPassword(payPassword);
        // Any success body, including "[]", goes straight to getInifConfirmPay_success; only a
        // failure reported by the helper reaches getInifConfirmPay_fail.
        HttpHelper.post(RequestUrl.InifConfirmPay, payModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                initPay.getInifConfirmPay_success(result);
            }

            @Override
            public void onFailed(int status, String message) {
                initPay.getInifConfirmPay_fail(status,message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                initPay.user_token(status,message);
            }
        });
    }
}
