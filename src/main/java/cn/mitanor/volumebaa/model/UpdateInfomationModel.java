/*
 * Mutable holder of a user id, a nickname and a sex value; all three are strings, and sex is not
 * limited to any set here.
 */
package cn.mitanor.volumebaa.model;

public class UpdateInfomationModel {
    String userId;
    String nickName;
    String sex;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
