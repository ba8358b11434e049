package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetTopType {
    /**
     * Takes a single String typeId, the same shape as I_GetSecondFloor.
     */
    void getGetTopType(String typeId);
}
