/*
 * Callbacks for the pay-password code request: a plain string on success, otherwise a code and
 * message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_PayPasswordCode {

    void getPayPasswordCode_success(String data);
    void getPayPasswordCode_fail(int code, String msg);

    void user_token(int code, String msg);
}
