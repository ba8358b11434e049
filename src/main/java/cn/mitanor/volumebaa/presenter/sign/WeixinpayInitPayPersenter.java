/*
 * Requests payment setup data for one order from RequestUrl.weixinpayInitPay and passes the parsed
 * object, or a failure, to the view held since construction. getWeixinpayInitPay puts the orderId
 * in a fresh model and sends it with HttpHelper.requestGetBySyn. Unlike the list presenters, the
 * reply is parsed as a single bean. Rejected replies are forwarded with their raw text as the
 * failure message.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.WeixinpayInitPayBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.WeixinpayInitPayModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_WeixinpayInitPay;
import cn.mitanor.volumebaa.presenter.sign.V.V_WeixinpayInitPay;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

public class WeixinpayInitPayPersenter implements I_WeixinpayInitPay {
    WeixinpayInitPayModel weixinpayInitPayModel;
    V_WeixinpayInitPay weixinpayInitPay;

    public WeixinpayInitPayPersenter(V_WeixinpayInitPay weixinpayInitPay) {
        this.weixinpayInitPay = weixinpayInitPay;
    }

    @Override
    public void getWeixinpayInitPay(String orderId) {
        weixinpayInitPayModel = new WeixinpayInitPayModel();
        weixinpayInitPayModel.setOrderId(orderId);
        HttpHelper.requestGetBySyn(RequestUrl.weixinpayInitPay, weixinpayInitPayModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The exact text [] is treated as no payload, since a single object is expected
                // here.
                if (!result.equals("[]")) {
                    WeixinpayInitPayBean ls_bean = JsonUtility.fromBean(result, WeixinpayInitPayBean.class);
                    if (ls_bean != null) {
                        weixinpayInitPay.getWeixinpayInitPay_success(ls_bean); //返回成功 调用V层接口
                    } else {
                        // A null parse also fails with status 1, and the raw reply text becomes
                        // the message so the view can show what came back.
                        onFailed(1, result);
                    }
                } else {
                    onFailed(1, result);
                }
            }

            @Override
            public void onFailed(int status, String message) {
                weixinpayInitPay.getWeixinpayInitPay_fail(status, message);// 返回失败 调用V层接口
            }

            @Override
            public void onSacveToken(int status, String message) {
                weixinpayInitPay.user_token(status, message);
            }
        });
    }
}
