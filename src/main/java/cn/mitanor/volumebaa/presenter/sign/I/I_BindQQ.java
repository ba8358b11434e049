/*
 * Declares one void call taking five Strings, with the access token first and userId last.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_BindQQ {
    void setBindQQ(String accessToken, String openid, String nickname, String headImage, String userId);

}
