/*
 * Callbacks for the card-update request: a plain string on success, otherwise a code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_UpdateCard {

    void getUpdateCard_success(String data);
    void getUpdateCard_fail(int code, String msg);

    void user_token(int code, String msg);
}
