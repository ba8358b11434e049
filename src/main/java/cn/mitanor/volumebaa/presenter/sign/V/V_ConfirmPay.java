/*
 * String success result; fail and user_token each carry an int code and a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_ConfirmPay {

    void getConfirmPay_success(String data);
    void getConfirmPay_fail(int code, String msg);

    void user_token(int code, String msg);
}
