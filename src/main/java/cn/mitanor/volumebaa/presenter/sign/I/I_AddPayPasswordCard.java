package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * confirmPayPassword is passed as a String, between payPassword and validateCode.
 */
public interface I_AddPayPasswordCard {
    void getAddPayPassword(String userId,String payPassword,String confirmPayPassword,String validateCode);
}
