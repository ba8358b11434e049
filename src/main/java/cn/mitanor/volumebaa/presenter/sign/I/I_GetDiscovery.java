package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetDiscovery {
    /**
     * Six Strings; pageSize comes before pageNum.
     */
    void getGetDiscovery(String userId, String advertorialTyp, String province, String city, String pageSize, String pageNum);
}
