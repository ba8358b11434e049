package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_InifConfirmPay {
    /**
     * Password first, then order number; both strings, so a swap still compiles.
     */
    void setInifConfirmPay(String password, String orderNo);
}
