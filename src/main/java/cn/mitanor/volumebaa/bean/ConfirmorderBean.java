/*
 * Holds shop fields, coupon fields with description and rule text, buyMoney and balance as
 * doubles, the int values oneUse and leaveNum, and typeId. All fields except typeId have a getter
 * and setter.
 */
package cn.mitanor.volumebaa.bean;

public class ConfirmorderBean {

    private String shopId;
    private String shopName;
    private String icon;
    private String ucouponId;
    private String couponName;
    private String description;
    private String rule;
    /**
     * Doubles, so format before display: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double buyMoney;
    private double balance;
    private int oneUse;
    /**
     * An int, so an absent value reads as 0.
     */
    private int leaveNum;
    /**
     * Has a getter and no setter, so code that fills beans through setters cannot set it; it stays
     * null unless the field is written directly.
     */
    private String typeId;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUcouponId() {
        return ucouponId;
    }

    public void setUcouponId(String ucouponId) {
        this.ucouponId = ucouponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public double getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(double buyMoney) {
        this.buyMoney = buyMoney;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getOneUse() {
        return oneUse;
    }

    public void setOneUse(int oneUse) {
        this.oneUse = oneUse;
    }

    public int getLeaveNum() {
        return leaveNum;
    }

    public void setLeaveNum(int leaveNum) {
        this.leaveNum = leaveNum;
    }

    public String getTypeId() {
        return typeId;
    }
}
