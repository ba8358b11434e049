/*
 * Takes the same four strings as getLoginQQ, in the same order, with unionid added last.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_LoginWX {
    void getLoginWX(String accessToken, String openid, String nickname, String headImage, String unionid);
}
