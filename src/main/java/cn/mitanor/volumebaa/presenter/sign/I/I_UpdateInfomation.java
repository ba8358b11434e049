package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_UpdateInfomation {
    /**
     * sex is a string, like the other two.
     */
    void getUpdateInfomation(String userId,String nickName, String sex);
}
