package cn.mitanor.volumebaa.bean;

public class MyInfoBean {

    private String userId;
    private String nickName;
    private String sex;
    private String phone;
    private String headImage;
    private String bindWeChat; // "1" bound, "0" not
    private String bindQQ; // "1" bound, "0" not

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getBindWeChat() {
        return bindWeChat;
    }

    public void setBindWeChat(String bindWeChat) {
        this.bindWeChat = bindWeChat;
    }

    public String getBindQQ() {
        return bindQQ;
    }

    public void setBindQQ(String bindQQ) {
        this.bindQQ = bindQQ;
    }
}
