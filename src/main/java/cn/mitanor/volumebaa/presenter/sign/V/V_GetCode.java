/*
 * The methods are named getCode_success and getCode_fail, without a doubled Get; success receives
 * a string.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_GetCode {

    void getCode_success(String data);
    void getCode_fail(int code, String msg);

    void user_token(int code, String msg);
}
