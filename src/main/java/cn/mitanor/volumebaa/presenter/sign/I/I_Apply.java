package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * Four String arguments in order: userId, shopName, name, phone.
 */
public interface I_Apply {
    void setApply(String userId, String shopName, String name, String phone);
}
