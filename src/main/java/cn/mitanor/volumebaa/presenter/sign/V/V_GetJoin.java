/*
 * String success result; fail and user_token each take an int code and a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_GetJoin {

    void getGetJoin_success(String data);
    void getGetJoin_fail(int code, String msg);

    void user_token(int code, String msg);
}
