package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_ShareEnvelope {
    /**
     * Only the order id is passed.
     */
    void getShareEnvelope(String orderId);
}
