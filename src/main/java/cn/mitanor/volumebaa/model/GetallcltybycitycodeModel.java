/*
 * Holds one city code string, set and read through a plain getter and setter.
 */
package cn.mitanor.volumebaa.model;

public class GetallcltybycitycodeModel {
    String  cityCode;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
