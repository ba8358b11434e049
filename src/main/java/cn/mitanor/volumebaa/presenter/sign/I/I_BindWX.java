package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * Six String arguments; unionid comes before userId.
 */
public interface I_BindWX {
    void setBindWX(String accessToken, String openid, String nickname, String headImage, String unionid, String userId);
}
