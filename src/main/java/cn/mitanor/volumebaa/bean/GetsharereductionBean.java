package cn.mitanor.volumebaa.bean;

public class GetsharereductionBean {

    private double buyMoney;

    public double getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(double buyMoney) {
        this.buyMoney = buyMoney;
    }
}
