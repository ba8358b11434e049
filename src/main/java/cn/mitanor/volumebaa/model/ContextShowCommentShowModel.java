/*
 * Query for one page of an article's comments. Page number and size are strings and stay null
 * until set.
 */
package cn.mitanor.volumebaa.model;

public class ContextShowCommentShowModel {
    String articleId;
    String pageNum;
    String pageSize;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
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
