/*
 * Holds a user's basic profile as four string fields. Each getter returns exactly what its setter
 * stored, and a field that was never set is null.
 */
package cn.mitanor.volumebaa.bean.request;

public class SysUser {

    private String userId;
    private String phone;
    private String nickName;
    /**
     * Stored as given; nothing here checks its format.
     */
    private String headImage;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
}
