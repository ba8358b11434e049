/*
 * Declares one void call taking six Strings, including coordinates and paging values.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_Collect {
    void setCollect(String userId, String collectClass, String longitude, String latitude, String pageNum, String pageSize);
}
