/*
 * Callback whose success method gets a plain string; fail and user_token get a code and a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_ContextShowAddLike {

    void getContextShowAddLike_success(String data);
    void getContextShowAddLike_fail(int code, String msg);

    void user_token(int code, String msg);
}
