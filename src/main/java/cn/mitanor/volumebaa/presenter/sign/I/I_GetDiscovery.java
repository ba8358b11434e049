package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetDiscovery {
    /**
     * Six Strings; lat is passed with no longitude parameter.
     */
    void getGetDiscovery(String userId, String page, String pageSize, String choice, String cityCode, String lat);
}
