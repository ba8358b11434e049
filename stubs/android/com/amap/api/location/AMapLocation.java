// Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location), written for this project from its
// callers: a successful fix (error code 0) of the position and address set by the Java system properties
// amap.latitude, amap.longitude, amap.province, amap.city, amap.cityCode, amap.adCode, amap.district and
// amap.address, each with a default.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final String province = System.getProperty("amap.province", "浙江省");
    private final String city = System.getProperty("amap.city", "杭州市");
    private final String cityCode = System.getProperty("amap.cityCode", "0571");
    private final String adCode = System.getProperty("amap.adCode", "330106");
    private final String district = System.getProperty("amap.district", "西湖区");
    private final String address = System.getProperty("amap.address", "浙江省杭州市西湖区文三路 1 号");

    AMapLocation() {
        super("amap");
        setLatitude(Double.parseDouble(System.getProperty("amap.latitude", "30.274150")));
        setLongitude(Double.parseDouble(System.getProperty("amap.longitude", "120.155150")));
        setTime(System.currentTimeMillis());
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return "中国";
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getPoiName() {
        return "";
    }

    public String getAoiName() {
        return "";
    }

    public int getErrorCode() {
        return 0;
    }
}
