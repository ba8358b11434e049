package cn.mitanor.volumebaa.bean;

public class InitPayBean {

    private String orderId;
    private double totalAmount;
    private double balance;
    private String ifPayPassword; // "1" set, "0" not

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getIfPayPassword() {
        return ifPayPassword;
    }

    public void setIfPayPassword(String ifPayPassword) {
        this.ifPayPassword = ifPayPassword;
    }
}
