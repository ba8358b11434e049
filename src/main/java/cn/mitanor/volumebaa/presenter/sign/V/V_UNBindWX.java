/*
 * Callbacks for the UNBindWX request: a plain string on success, otherwise a code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_UNBindWX {

    void getUNBindWX_success(String data);
    void getUNBindWX_fail(int code, String msg);

    void user_token(int code, String msg);
}
