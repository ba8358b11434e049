package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * type is a String and is passed after the order id.
 */
public interface I_Confirmorder {
    void setConfirmorder(String orderId, String type);
}
