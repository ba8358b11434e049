/*
 * Callbacks for the UNBindQQ request: a plain string on success, otherwise a code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_UNBindQQ {

    void getUNBindQQ_success(String data);
    void getUNBindQQ_fail(int code, String msg);

    void user_token(int code, String msg);
}
