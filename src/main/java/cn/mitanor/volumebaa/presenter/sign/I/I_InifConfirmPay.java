package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_InifConfirmPay {
    /**
     * Order id first, then pay password; both strings, so a swap still compiles.
     */
    void setInifConfirmPay(String orderId, String payPassword);
}
