/*
 * Callback: success gets a string; fail and user_token get a code plus a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_AddCollect {

    void getAddCollect_success(String data);
    void getAddCollect_fail(int code, String msg);

    void user_token(int code, String msg);
}
