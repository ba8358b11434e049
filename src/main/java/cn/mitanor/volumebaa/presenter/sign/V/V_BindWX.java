/*
 * Same shape as V_BindQQ: a string on success, plus fail and user_token with a code and a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_BindWX {

    void getBindWX_success(String data);
    void getBindWX_fail(int code, String msg);

    void user_token(int code, String msg);
}
