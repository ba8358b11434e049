package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_UNBindWX {
    /**
     * Named phones, yet it is a single string.
     */
    void setUNBindWX(String phones);
}
