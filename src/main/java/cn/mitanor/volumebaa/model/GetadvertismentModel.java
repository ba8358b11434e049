/*
 * Holds one city id string, set and read through plain accessors.
 */
package cn.mitanor.volumebaa.model;

public class GetadvertismentModel {
    String  cityId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
