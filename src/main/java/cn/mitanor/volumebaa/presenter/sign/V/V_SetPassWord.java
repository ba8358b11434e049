/*
 * Callbacks for the SetPassWord request: a plain string on success, otherwise a code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_SetPassWord {

    void getSetPassWord_success(String data);
    void getSetPassWord_fail(int code, String msg);

    void user_token(int code, String msg);
}
