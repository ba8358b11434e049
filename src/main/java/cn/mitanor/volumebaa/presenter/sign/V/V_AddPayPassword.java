/*
 * Callback receiving a string on success, or an int code and a message through fail or user_token.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_AddPayPassword {

    void getAddPayPassword_success(String data);
    void getAddPayPassword_fail(int code, String msg);

    void user_token(int code, String msg);
}
