/*
 * Declares one call taking six strings; even the paging values pageNum and pageSize are strings.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_Getlistrecommed {
    void setGetlistrecommed(String cityId, String lat, String lng, String isHome, String pageNum, String pageSize);
}
