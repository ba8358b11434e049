/*
 * Callback with a string success payload and two methods taking (int code, String msg).
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_BindQQ {

    void getBindQQ_success(String data);
    void getBindQQ_fail(int code, String msg);

    void user_token(int code, String msg);
}
