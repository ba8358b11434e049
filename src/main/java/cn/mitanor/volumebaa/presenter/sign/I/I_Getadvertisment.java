package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_Getadvertisment {
    /**
     * Takes only position, while I_GetMallAdvertisment also takes type.
     */
    void getGetadvertisment(String position);
}
