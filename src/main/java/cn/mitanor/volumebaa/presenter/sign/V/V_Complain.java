/*
 * Callback: a string result on success; fail and user_token take a code and a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_Complain {

    void getComplain_success(String data);
    void getComplain_fail(int code, String msg);

    void user_token(int code, String msg);
}
