/*
 * Query for an article's likes with a page size only. Unlike ContextShowCommentShowModel, it has
 * no page number field.
 */
package cn.mitanor.volumebaa.model;

public class ContextShowLikeShowModel {
    String articleId;
    String pageSize;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
