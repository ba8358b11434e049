package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * userId, phone and code are positional Strings; order matters.
 */
public interface I_BindPhone {
    void setBindPhone(String userId, String phone, String code);
}
