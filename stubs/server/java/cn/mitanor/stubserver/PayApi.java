// Part of the stand-in for the app's backend, which can't be had: endpoint group "pay". Balance
// payment for real; WeChat and Alipay get locally signed parameters (no payment service is reachable).
package cn.mitanor.stubserver;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PayApi {
    private static final String WX_APPID = "wxstub0000000001", WX_MCH = "1900000001", ALI_APPID = "2021000000000001", KEY = "stub-pay-key";
    /** Referral rewards up the referrer chain: share of the paid amount and reward type (1 推荐奖励, 3 团队奖励). */
    private static final double[] RATES = {0.10, 0.05};
    private static final int[] TYPES = {1, 3};
    private static final SecureRandom RANDOM = new SecureRandom();

    public static Object initPay(Call c) {
        JsonObject o = unpaid(c), u = c.db.get("users", "userId", Db.str(o, "userId")), r = Db.pick(o, "orderId", "totalAmount");
        r.addProperty("balance", Db.num(u, "balance"));
        r.addProperty("ifPayPassword", Db.str(u, "payPasswordHash").isEmpty() ? "0" : "1");
        return r;
    }

    public static Object InifConfirmPay(Call c) { return confirmPay(c); }

    /** Pays the order from the balance; an order already paid answers "支付成功" again. */
    public static Object confirmPay(Call c) {
        JsonObject o = OrdersApi.order(c), u = c.db.get("users", "userId", Db.str(o, "userId"));
        if (u == null) throw Call.fail(401, "登录已失效，请重新登录");
        if (Db.str(o, "status").equals("4")) throw Call.fail(400, "订单已取消");
        if (!Db.str(o, "status").equals("0")) return "支付成功";
        WalletApi.payPassword(c, u);
        double total = Db.num(o, "totalAmount");
        if (Db.num(u, "balance") < total) throw Call.fail(400, "余额不足，请先充值");
        JsonObject m = c.db.get("merchants", "merchantId", Db.str(o, "shopId"));
        String shop = Db.str(m, "name"), coupon = Db.str(c.db.get("promotions", "id", Db.str(o, "ucouponId")), "name");
        u.addProperty("balance", OrdersApi.round(Db.num(u, "balance") - total));
        JsonObject x = WalletApi.ledger(c.db, Db.str(u, "userId"), "消费", shop, coupon, Db.str(o, "orderId"));
        x.addProperty("currentMoney", total);
        o.addProperty("status", "1");
        o.addProperty("payTime", Db.now());
        for (int i = 0; i < Db.num(o, "couponNumber"); i++) {
            JsonObject k = new JsonObject();
            k.addProperty("couponId", c.db.nextId("couponCodes", "couponId"));
            k.addProperty("orderId", Db.str(o, "orderId"));
            k.addProperty("code", code(c.db));
            k.addProperty("status", "0");
            c.db.add("couponCodes", k);
        }
        Set<String> seen = new HashSet<>();
        JsonObject a = c.db.get("users", "userId", Db.str(u, "referrer"));
        for (int i = 0; i < RATES.length && a != null && seen.add(Db.str(a, "userId")); i++) {
            double profit = OrdersApi.round(total * RATES[i]);
            if (profit > 0) {
                JsonObject y = WalletApi.ledger(c.db, Db.str(a, "userId"), "", shop, coupon, Db.str(o, "orderId"));
                y.addProperty("type", TYPES[i]);
                y.addProperty("profit", profit);
                y.addProperty("phone", Db.str(u, "phone"));
                a.addProperty("balance", OrdersApi.round(Db.num(a, "balance") + profit));
            }
            a = c.db.get("users", "userId", Db.str(a, "referrer"));
        }
        return "支付成功";
    }

    /** WeChat app-pay parameters for the order, signed with HMAC-SHA256; the order stays unpaid. */
    public static Object weixinpayInitPay(Call c) {
        JsonObject o = unpaid(c), r = new JsonObject();
        String nonce = Long.toHexString(RANDOM.nextLong()), time = String.valueOf(System.currentTimeMillis() / 1000);
        // The prepay id is put together here from the time, the order id and the amount in cents.
        // WeChat Pay instead returns the prepay id in its reply to the merchant's unified-order
        // request.
        String prepay = "wx" + time + Db.str(o, "orderId") + String.format("%.0f", Db.num(o, "totalAmount") * 100);
        r.addProperty("appid", WX_APPID);
        r.addProperty("partnerid", WX_MCH);
        r.addProperty("prepayid", prepay);
        r.addProperty("packageValue", "Sign=WXPay");
        r.addProperty("noncestr", nonce);
        r.addProperty("timestamp", time);
        r.addProperty("sign", hmac("appid=" + WX_APPID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WX_MCH
                + "&prepayid=" + prepay + "&timestamp=" + time + "&key=" + KEY, false));
        return r;
    }

    /** The Alipay order string app_id=…&biz_content={out_trade_no,total_amount,subject}&sign=… (values URL-encoded). */
    public static Object alipayInitPay(Call c) {
        JsonObject o = unpaid(c), biz = new JsonObject();
        biz.addProperty("out_trade_no", Db.str(o, "orderId"));
        biz.addProperty("total_amount", String.format("%.2f", Db.num(o, "totalAmount")));
        biz.addProperty("subject", Db.str(c.db.get("promotions", "id", Db.str(o, "ucouponId")), "name"));
        // Alipay's app order string is signed with RSA2 (SHA256withRSA) using the merchant's
        // private key, and it also carries fields such as method, charset, sign_type, timestamp
        // and version. This stub signs only app_id and biz_content, with an HMAC-SHA256 over a
        // shared key.
        String content = "app_id=" + ALI_APPID + "&biz_content=" + biz;
        try {
            return "app_id=" + ALI_APPID + "&biz_content=" + URLEncoder.encode(biz.toString(), "UTF-8")
                    + "&sign=" + URLEncoder.encode(hmac(content, true), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject unpaid(Call c) {
        JsonObject o = OrdersApi.order(c);
        if (Db.str(o, "status").equals("4")) throw Call.fail(400, "订单已取消");
        if (!Db.str(o, "status").equals("0")) throw Call.fail(409, "订单已支付");
        return o;
    }

    /** A new 12-digit code not used by any other coupon. */
    private static String code(Db db) {
        String s;
        do s = String.valueOf(100000000000L + (long) (RANDOM.nextDouble() * 900000000000L)); while (db.get("couponCodes", "code", s) != null);
        return s;
    }

    /** HMAC-SHA256 of the text with KEY: upper-case hex (WeChat) or Base64 (Alipay). */
    private static String hmac(String text, boolean base64) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] d = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
            if (base64) return Base64.getEncoder().encodeToString(d);
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
