package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_UpdateInfomation {
    /**
     * sex is a string, as gender is in the login calls.
     */
    void getUpdateInfomation(String nickname,String headPortrait, String sex);
}
