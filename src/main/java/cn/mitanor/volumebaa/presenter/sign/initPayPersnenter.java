/*
 * Fetches payment setup details for an order from RequestUrl.initPay and reports them to the
 * V_InitPay view given at construction. setInitPay stores the orderId in a new InitPayModel, sends
 * it via HttpHelper.requestGetBySyn, and parses the reply into one InitPayBean. Local rejections
 * use status 6, which separates them from failures reported by the server.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.InitPayBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.InitPayModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_InitPay;
import cn.mitanor.volumebaa.presenter.sign.V.V_InitPay;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

public class initPayPersnenter implements I_InitPay {
    InitPayModel payModel;
    V_InitPay initPay;

    public initPayPersnenter(V_InitPay initPay) {
        this.initPay = initPay;
    }

    @Override
    public void setInitPay(String orderId) {
        payModel = new InitPayModel();
        payModel.setOrderId(orderId);
        HttpHelper.requestGetBySyn(RequestUrl.initPay, payModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // Both the exact [] reply and a null parse call the view's fail method directly
                // with status 6 and the raw reply, bypassing onFailed.
                if (!result.equals("[]")) {
                    InitPayBean payment = JsonUtility.fromBean(result, InitPayBean.class);
                    if (payment != null) {
                        initPay.getInitPay_success(payment); //返回成功 调用V层接口
                    } else {
                        initPay.getInitPay_fail(6, result);
                    }
                } else {
                    initPay.getInitPay_fail(6, result);
                }
            }

            @Override
            public void onFailed(int status, String message) {
                initPay.getInitPay_fail(status, message);// 返回失败 调用V层接口
            }

            @Override
            public void onSacveToken(int status, String message) {
                initPay.user_token(status, message);
            }
        });
    }
}
