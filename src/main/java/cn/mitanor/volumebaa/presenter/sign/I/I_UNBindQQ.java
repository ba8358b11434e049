package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_UNBindQQ {
    /**
     * One string argument named s.
     */
    void setUNBindQQ(String s);
}
