package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_Getadvertisment {
    /**
     * Takes only cityId, while I_GetMallAdvertisment also takes typeId.
     */
    void getGetadvertisment(String cityId);
}
