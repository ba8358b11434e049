/*
 * Declares one call with four string arguments: accessToken, openid, nickname and headImage.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_LoginQQ {

    void getLoginQQ(String accessToken, String openid, String nickname, String headImage);
}
