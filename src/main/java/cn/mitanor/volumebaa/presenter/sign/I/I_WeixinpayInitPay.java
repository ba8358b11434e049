package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_WeixinpayInitPay {
    /**
     * Parameter is spelled orderno here and orderNo in setInitPay.
     */
    void getWeixinpayInitPay(String orderno);
}
