/*
 * Carries the text of a new comment together with the article and the user it belongs to.
 */
package cn.mitanor.volumebaa.model;

public class ContextShowCommentModel {
    String articleId;
    String userId;
    /**
     * Not trimmed or length-checked here; an empty string passes through as set.
     */
    String commentContent;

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

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }
}
