/*
 * Holds the backend endpoint addresses for WeChat Pay, Alipay and UnionPay app payments as string
 * constants shared by the payment code.
 */
package cn.mitanor.volumebaa.view.activity.main.confirm.pay.util;

public class Constants {
    /**
     * 微信支付后台服务器
     */
    public static final String WXPAY_URL= "http://192.168.1.100:8080/pay/appPay";
    /**
     * 支付宝后台服务器
     */
    public static final String ALIPAY_URL = "http://192.168.1.100:8080/alipay/appPay";
    /**
     * 银联支付后台服务器
     */
    public static final String UPPAY_URL= "http://192.168.1.100:8080/unionpay/appConsume";
}
