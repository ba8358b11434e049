/*
 * Carries a user's feedback text. Both fields are strings, stored and returned unchanged.
 */
package cn.mitanor.volumebaa.model;

public class FeedBackModel {
    String userId;
    String content;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
