/*
 * Holds the title and ID of one tab as two mutable strings, set together by the constructor and
 * read or replaced one at a time through getters and setters.
 */
package cn.mitanor.volumebaa.view.activity.main.shopList.model;

/**
 * Tab Item 实体类
 */

public class TabItemModel {
    private String tabTitle;//Tab 标题
    private String tabID;//Tab ID
    public TabItemModel(String tabTitle,String tabID){
        this.tabTitle = tabTitle;
        this.tabID=tabID;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }



    public String getTabID() {
        return tabID;
    }

    public void setTabID(String tabID) {
        this.tabID = tabID;
    }
}
