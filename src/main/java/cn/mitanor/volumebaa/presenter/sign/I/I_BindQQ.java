package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * Takes a token but, unlike I_BindWX, no unionId.
 */
public interface I_BindQQ {
    void setBindQQ(String userId, String openId, String nickName, String headImgUrl, String token);

}
