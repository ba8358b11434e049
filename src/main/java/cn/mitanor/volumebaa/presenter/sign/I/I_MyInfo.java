package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_MyInfo {
    /**
     * Takes only the user id.
     */
    void setMyInfo(String userId);
}
