package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetLoginCode {
    /**
     * Takes mobile and then validateCode, both as Strings.
     */
    void getLoginCode(String mobile, String validateCode);
}
