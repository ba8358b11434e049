package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_UNBindWX {
    /**
     * One string argument, the user id.
     */
    void setUNBindWX(String userId);
}
