package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_WeixinpayInitPay {
    /**
     * Takes only the order id, as setInitPay does.
     */
    void getWeixinpayInitPay(String orderId);
}
