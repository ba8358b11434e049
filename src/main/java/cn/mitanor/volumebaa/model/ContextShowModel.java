/*
 * Identifies an article and the viewing user as two strings, with plain getters and setters.
 */
package cn.mitanor.volumebaa.model;

public class ContextShowModel {
    String articleId;
    String userId;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
