/*
 * Parameters for a paged, location-aware list of collected items: user, class, coordinates and
 * page, all as strings. The fields are package-private, so CollectInfoModel, which extends this
 * class in the same package, inherits both the fields and the accessors.
 */
package cn.mitanor.volumebaa.model;

public class CollectModel {
    String userId;
    String collectClass;
    /**
     * Coordinates are text, so "116.40" is kept exactly and no range check applies.
     */
    String longitude;
    String latitude;
    /**
     * Unlike BudgetDetailedModel, paging is stored as strings here, so an unset page is null
     * rather than 0.
     */
    String pageNum;
    String pageSize;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCollectClass() {
        return collectClass;
    }

    public void setCollectClass(String collectClass) {
        this.collectClass = collectClass;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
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
}
