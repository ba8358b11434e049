/*
 * Selects mall advertisements by city id and type id, both kept as strings.
 */
package cn.mitanor.volumebaa.model;

public class GetMallAdvertismentModel {
    String cityId;
    String typeId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
