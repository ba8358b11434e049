/*
 * Holds one article's id, type, title, creation time, HTML content, author avatar and nickname,
 * image list, a string read count, an int like count and two boolean flags, ifLike and ifCollect.
 * The static ImagesBean holds one image URL. Every field is a plain property with a getter and
 * setter, and nothing here keeps the like count and the flag in step.
 */
package cn.mitanor.volumebaa.bean;

import java.util.List;

public class ContextShowBean {

    private String articleId;
    private String articleType;
    private int likeNum;
    /**
     * The boolean getters are isIfLike and isIfCollect, following the JavaBean rule of an is
     * prefix for boolean fields.
     */
    private boolean ifLike;
    private boolean ifCollect;
    private String title;
    private String createTime;
    /**
     * Text, unlike the int likeNum, so comparing or adding to it needs parsing first.
     */
    private String readNum;
    /**
     * Holding markup, it shows raw tags if set as plain text, so render it through an HTML-aware
     * view or converter.
     */
    private String content; // HTML
    private String headImage;
    private String nickName;
    /**
     * Null until set, so check it before iterating.
     */
    private List<ImagesBean> images;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isIfLike() {
        return ifLike;
    }

    public void setIfLike(boolean ifLike) {
        this.ifLike = ifLike;
    }

    public boolean isIfCollect() {
        return ifCollect;
    }

    public void setIfCollect(boolean ifCollect) {
        this.ifCollect = ifCollect;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReadNum() {
        return readNum;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public static class ImagesBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
