/*
 * Query for a page of a shop's evaluations.
 */
package cn.mitanor.volumebaa.model;

public class EvaluationManagementModel {
    String shopId;
    /**
     * These int paging fields default to 0, whereas the string paging fields of CollectModel
     * default to null.
     */
    int pageNum;
    int pageSize;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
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
