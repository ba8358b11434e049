/*
 * Holds one envelope record for a user: its names, ids, time and money amounts, all kept as
 * strings, plus an integer status. Every field is stored and returned as given, with nothing
 * computed or checked.
 */
package cn.mitanor.volumebaa.bean;

public class UserEnvelopes2Bean {

    private String id;
    private String envelopeName;
    /**
     * Amounts stay strings here, so any arithmetic needs the caller to parse them; nothing relates
     * this value to reductionMoney.
     */
    private String envelopeMoney;
    private String reductionMoney;
    private String usableTime;
    /**
     * Defaults to 0 until setStatus is called; no values are defined or validated in this class.
     */
    private int status;
    private String typeId;
    private String shopId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnvelopeName() {
        return envelopeName;
    }

    public void setEnvelopeName(String envelopeName) {
        this.envelopeName = envelopeName;
    }

    public String getEnvelopeMoney() {
        return envelopeMoney;
    }

    public void setEnvelopeMoney(String envelopeMoney) {
        this.envelopeMoney = envelopeMoney;
    }

    public String getReductionMoney() {
        return reductionMoney;
    }

    public void setReductionMoney(String reductionMoney) {
        this.reductionMoney = reductionMoney;
    }

    public String getUsableTime() {
        return usableTime;
    }

    public void setUsableTime(String usableTime) {
        this.usableTime = usableTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
