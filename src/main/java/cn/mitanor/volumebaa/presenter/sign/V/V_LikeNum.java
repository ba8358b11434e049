/*
 * Callbacks for the like-count request: a plain string on success, otherwise a code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_LikeNum {

    void getLikeNum_success(String data);
    void getLikeNum_fail(int code, String msg);

    void user_token(int code, String msg);
}
