package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetBanner {
    /**
     * positionType is passed as a String.
     */
    void getGetBanner(String positionType);
}
