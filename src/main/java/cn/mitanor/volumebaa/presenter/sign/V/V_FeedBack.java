/*
 * Callback: success gets a string; fail and user_token get an int code and a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_FeedBack {

    void getFeedBack_success(String data);
    void getFeedBack_fail(int code, String msg);

    void user_token(int code, String msg);
}
