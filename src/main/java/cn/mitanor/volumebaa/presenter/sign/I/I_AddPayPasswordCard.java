package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * status is passed as a String, between payPassword and userId.
 */
public interface I_AddPayPasswordCard {
    void getAddPayPassword(String orderId,String payPassword,String status,String userId);
}
