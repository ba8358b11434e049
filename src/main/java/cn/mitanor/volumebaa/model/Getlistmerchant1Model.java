/*
 * Query for a page of merchants near lat and lng, filtered by name. All five fields are strings.
 */
package cn.mitanor.volumebaa.model;

public class Getlistmerchant1Model {
    String lat;
    String lng;
    String pageNum;
    String pageSize;
    /**
     * Held as typed. An empty string and null are different values here, and nothing maps one to
     * the other.
     */
    String name;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
