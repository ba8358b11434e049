/*
 * Callbacks for the initPay request: an InitPayBean on success, otherwise a code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.InitPayBean;

public interface V_InitPay {

    void getInitPay_success(InitPayBean data);
    void getInitPay_fail(int code, String msg);

    void user_token(int code, String msg);
}
