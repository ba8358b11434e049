/*
 * Query for a page of a user's budget details within a time range and of one type.
 */
package cn.mitanor.volumebaa.model;

public class BudgetDetailedModel {
    String userId;
    /**
     * pageNum and pageSize are ints, so an unset value is 0, not null. Whatever value the server
     * expects for the first page must be set explicitly.
     */
    int pageNum;
    int pageSize;
    /**
     * startTime and endTime are unparsed text, and nothing checks that the start comes before the
     * end.
     */
    String startTime;
    String endTime;
    /**
     * Defaults to 0 when not set.
     */
    int type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
