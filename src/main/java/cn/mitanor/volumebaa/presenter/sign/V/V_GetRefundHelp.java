/*
 * Callbacks for the refund-help request: a plain string on success, otherwise a code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_GetRefundHelp {

    void getGetRefundHelp_success(String data);
    void getGetRefundHelp_fail(int code, String msg);

    void user_token(int code, String msg);
}
