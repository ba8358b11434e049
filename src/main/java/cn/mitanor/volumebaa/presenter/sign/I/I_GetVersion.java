package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetVersion {
    /**
     * type, deviceType and version are all Strings, in that order.
     */
    void setGetVersion(String type, String deviceType, String version);
}
