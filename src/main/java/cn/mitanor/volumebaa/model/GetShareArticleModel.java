/*
 * Pairs a user id with an article id for a share request; both fields stay null until set.
 */
package cn.mitanor.volumebaa.model;

public class GetShareArticleModel {
    String userId;
    String articleId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
}
