/*
 * Callback: success gets a string, while fail and user_token each get an int code and a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_AddCard {

    void getAddCard_success(String data);
    void getAddCard_fail(int code, String msg);

    void user_token(int code, String msg);
}
