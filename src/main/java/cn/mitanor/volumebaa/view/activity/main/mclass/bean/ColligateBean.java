/*
 * Works like BeanList, but the display name is stored as any Object while still serving as the
 * BaseFilter text, alongside an optional id.
 */
package cn.mitanor.volumebaa.view.activity.main.mclass.bean;

public class ColligateBean implements BaseFilter {

    private Object showName;

    private String id;

    public ColligateBean(Object showName) {
        this.showName = showName;
    }

    public ColligateBean(Object showName, String id) {
        this.showName = showName;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getName() {
        return showName;
    }

    public void setName(Object name) {
        this.showName = name;
    }

    @Override
    public String getFilterStr() {
        // The cast requires showName to be a String or null; any other object throws
        // ClassCastException here.
        return (String) showName;
    }

    @Override
    public String getFilterId() {
        return id;
    }
}
