package cn.mitanor.volumebaa.view.activity.main.mclass.bean;

public class AddressBean implements BaseFilter {

    private String showName;

    private String id;

    public AddressBean(String showName) {
        this.showName = showName;
    }

    public AddressBean(String showName, String id) {
        this.showName = showName;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return showName;
    }

    public void setName(String name) {
        this.showName = name;
    }

    @Override
    public String getFilterStr() {
        return showName;
    }

    @Override
    public String getFilterId() {
        return id;
    }
}
