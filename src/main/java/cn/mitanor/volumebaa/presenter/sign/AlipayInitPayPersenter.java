/*
 * Fetches the data needed to start an Alipay payment for an order. setAlipayInitPay wraps the
 * order id in an ApplyInfoModel and requests RequestUrl.alipayInitPay through
 * HttpHelper.requestGetBySyn. The reply string goes unparsed to V_AlipayInitPay on success, and
 * failures or onSacveToken calls go to its fail and user_token methods.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.ApplyInfoModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_AlipayInitPay;
import cn.mitanor.volumebaa.presenter.sign.V.V_AlipayInitPay;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

/**
 * 调起支付宝接口
 */

public class AlipayInitPayPersenter implements I_AlipayInitPay {

    /**
     * ApplyInfoModel serves here only to carry the order id; ApplyInfoPersenter sends the same
     * model.
     */
    ApplyInfoModel applyModel;
    V_AlipayInitPay alipayInitPay;

    public AlipayInitPayPersenter(V_AlipayInitPay alipayInitPay) {
        this.alipayInitPay = alipayInitPay;
    }

    @Override
    public void setAlipayInitPay(String orderId) {
        applyModel = new ApplyInfoModel();
        applyModel.setOrderId(orderId);

        HttpHelper.requestGetBySyn(RequestUrl.alipayInitPay, applyModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                alipayInitPay.getAlipayInitPay_success(result);
            }

            @Override
            public void onFailed(int status, String message) {
                alipayInitPay.getAlipayInitPay_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                alipayInitPay.user_token(status, message);
            }

        });
    }
}
