/*
 * Mutable paging query for one user: a user id plus an int page number and page size, which read
 * as 0 until set.
 */
package cn.mitanor.volumebaa.model;

public class TeamListModel {
    String userId;
    int pageNum;
    int pageSize;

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
}
