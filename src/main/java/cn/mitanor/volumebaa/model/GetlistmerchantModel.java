package cn.mitanor.volumebaa.model;

/**
 * The merchant list of one type: the fields of Getlistmerchant2Model and the type.
 */
public class GetlistmerchantModel extends Getlistmerchant2Model {
    String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
