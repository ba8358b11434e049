package cn.mitanor.volumebaa.bean;

public class GetadvertismentBean {

    private String id;
    private String image;
    private String shopId;
    private int type;
    private String url;
    private String classisId;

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

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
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

    public String getClassisId() {
        return classisId;
    }

    public void setClassisId(String classisId) {
        this.classisId = classisId;
    }
}
