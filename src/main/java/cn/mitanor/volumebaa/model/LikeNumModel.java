/*
 * Holds one article id string, set and read through plain accessors.
 */
package cn.mitanor.volumebaa.model;

public class LikeNumModel {
    String  articleId;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
}
