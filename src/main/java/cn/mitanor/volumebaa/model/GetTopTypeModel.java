/*
 * Holds one type id string behind a plain getter and setter.
 */
package cn.mitanor.volumebaa.model;

public class GetTopTypeModel {
    String  typeId;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
