package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * The method is named getConpon and takes only orderId.
 */
public interface I_Conpon {
    void getConpon(String orderId);
}
