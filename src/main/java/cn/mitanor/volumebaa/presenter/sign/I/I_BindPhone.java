package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * userId, mobile and validateCode are positional Strings; order matters.
 */
public interface I_BindPhone {
    void setBindPhone(String userId, String mobile, String validateCode);
}
