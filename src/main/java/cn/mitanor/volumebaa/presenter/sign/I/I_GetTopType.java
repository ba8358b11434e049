package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetTopType {
    /**
     * Takes the same single String parentId as I_GetSecondFloor.
     */
    void getGetTopType(String parentId);
}
