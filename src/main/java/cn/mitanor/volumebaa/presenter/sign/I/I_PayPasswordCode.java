package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_PayPasswordCode {
    /**
     * One string argument, the user id.
     */
    void getPayPasswordCode(String userId);
}
