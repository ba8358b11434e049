package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetMallAdvertisment {
    /**
     * position comes before type, and both are Strings.
     */
    void getGetMallAdvertisment(String position,String type);
}
