/*
 * String success result; fail and user_token both carry an int code and a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_GetCompany {

    void getGetCompany_success(String data);
    void getGetCompany_fail(int code, String msg);

    void user_token(int code, String msg);
}
