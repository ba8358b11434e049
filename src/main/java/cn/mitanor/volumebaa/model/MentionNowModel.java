/*
 * Mutable holder of a user id, an amount and a pay password; the amount is kept as a string and is
 * not parsed or rounded here.
 */
package cn.mitanor.volumebaa.model;

public class MentionNowModel {
    String userId;
    String money;
    String payPassword;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }
}
