package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetSecondFloor {
    /**
     * userId is a String, the same shape as I_GetTopType.
     */
    void getGetSecondFloor(String userId);
}
