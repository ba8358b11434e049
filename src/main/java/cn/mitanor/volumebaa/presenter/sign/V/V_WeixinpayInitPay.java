/*
 * Callbacks for the WeixinpayInitPay request: a WeixinpayInitPayBean on success, otherwise a code
 * and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.WeixinpayInitPayBean;

public interface V_WeixinpayInitPay {

    void getWeixinpayInitPay_success(WeixinpayInitPayBean data);
    void getWeixinpayInitPay_fail(int code, String msg);

    void user_token(int code, String msg);
}
