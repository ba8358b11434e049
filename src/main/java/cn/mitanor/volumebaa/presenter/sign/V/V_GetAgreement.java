/*
 * Callback with a string on success, plus two methods taking an int code and a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_GetAgreement {

    void getGetAgreement_success(String data);
    void getGetAgreement_fail(int code, String msg);

    void user_token(int code, String msg);
}
