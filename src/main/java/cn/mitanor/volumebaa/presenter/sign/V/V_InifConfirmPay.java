/*
 * Callbacks for the InifConfirmPay request: a plain string on success, otherwise a code and
 * message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_InifConfirmPay {

    void getInifConfirmPay_success(String data);
    void getInifConfirmPay_fail(int code, String msg);

    void user_token(int code, String msg);
}
