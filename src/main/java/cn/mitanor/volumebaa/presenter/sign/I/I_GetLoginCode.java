package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetLoginCode {
    /**
     * Takes phone and then data, both as Strings.
     */
    void getLoginCode(String phone, String data);
}
