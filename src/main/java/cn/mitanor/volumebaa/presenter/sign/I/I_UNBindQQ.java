package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_UNBindQQ {
    /**
     * One string argument, the user id.
     */
    void setUNBindQQ(String userId);
}
