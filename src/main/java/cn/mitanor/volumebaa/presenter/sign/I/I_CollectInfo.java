/*
 * Declares one void call with the same six String parameters as I_Collect.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_CollectInfo {
    void setCollectInfo(String userId, String collectClass, String longitude, String latitude, String pageNum, String pageSize);
}
