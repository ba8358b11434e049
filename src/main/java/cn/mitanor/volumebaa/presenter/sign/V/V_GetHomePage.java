/*
 * Callback: success gets a string; fail and user_token get an int code and a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_GetHomePage {

    void getGetHomePage_success(String data);
    void getGetHomePage_fail(int code, String msg);

    void user_token(int code, String msg);
}
