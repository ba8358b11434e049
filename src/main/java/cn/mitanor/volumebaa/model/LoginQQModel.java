/*
 * Holds the values from a QQ sign-in (access token, openid, nickname and head image), each as a
 * String. BindQQModel carries the same four fields plus a user id.
 */
package cn.mitanor.volumebaa.model;

public class LoginQQModel {
    String accessToken;
    String openid;
    String nickname;
    String headImage;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
}
