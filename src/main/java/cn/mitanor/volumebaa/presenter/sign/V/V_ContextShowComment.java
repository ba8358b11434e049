/*
 * Success receives a plain string; fail and user_token both take an int code and a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_ContextShowComment {

    void getContextShowComment_success(String data);
    void getContextShowComment_fail(int code, String msg);

    void user_token(int code, String msg);
}
