package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetMallAdvertisment {
    /**
     * cityId comes before typeId, and both are Strings.
     */
    void getGetMallAdvertisment(String cityId,String typeId);
}
