/*
 * Callbacks for the Shopcollection request: a plain string on success, otherwise a code and
 * message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_Shopcollection {

    void getShopcollection_success(String data);
    void getShopcollection_fail(int code, String msg);

    void user_token(int code, String msg);
}
