/*
 * String success result; fail and user_token each take a code and a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_GetAgent {

    void getGetAgent_success(String data);
    void getGetAgent_fail(int code, String msg);

    void user_token(int code, String msg);
}
