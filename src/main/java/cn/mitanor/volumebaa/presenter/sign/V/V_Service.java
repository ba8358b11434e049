/*
 * Callbacks for the Service request: a plain string on success, otherwise a code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_Service {

    void getService_success(String data);
    void getService_fail(int code, String msg);

    void user_token(int code, String msg);
}
