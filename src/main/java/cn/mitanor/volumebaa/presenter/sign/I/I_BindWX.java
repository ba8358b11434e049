package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * Six String arguments; unionId comes before token.
 */
public interface I_BindWX {
    void setBindWX(String userId, String openId, String nickName, String headImgUrl, String unionId, String token);
}
