/*
 * Callback pairing a string success result with two methods that take a code and a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_AlipayInitPay {

    void getAlipayInitPay_success(String data);
    void getAlipayInitPay_fail(int code, String msg);

    void user_token(int code, String msg);
}
