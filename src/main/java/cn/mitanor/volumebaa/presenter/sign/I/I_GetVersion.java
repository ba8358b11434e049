package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetVersion {
    /**
     * clientType, version and sourceType are all Strings, in that order.
     */
    void setGetVersion(String clientType, String version, String sourceType);
}
