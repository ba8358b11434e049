package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_PayPasswordCode {
    /**
     * One string argument named s.
     */
    void getPayPasswordCode(String s);
}
