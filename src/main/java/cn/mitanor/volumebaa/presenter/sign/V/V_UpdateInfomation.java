/*
 * Callbacks for the UpdateInfomation request: a plain string on success, otherwise a code and
 * message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_UpdateInfomation {

    void getUpdateInfomation_success(String data);
    void getUpdateInfomation_fail(int code, String msg);

    void user_token(int code, String msg);
}
