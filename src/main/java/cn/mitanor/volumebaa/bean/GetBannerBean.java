package cn.mitanor.volumebaa.bean;

public class GetBannerBean {

    private String id;
    private String image;
    private int type; // 1 url, 2 category, 3 shop
    private String url;
    private String title;
    private String classisId;
    private String shopId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClassisId() {
        return classisId;
    }

    public void setClassisId(String classisId) {
        this.classisId = classisId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
