package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetBanner {
    /**
     * cityId is passed as a String.
     */
    void getGetBanner(String cityId);
}
