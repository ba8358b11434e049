// Part of the stand-in for the app's backend, which can't be had: group "merchant", the merchant-side write-off
// that the app never calls; it tells the coupon sockets watching the code.
package cn.mitanor.stubserver;

import com.google.gson.JsonObject;

public class MerchantApi {
    /** Marks the code used (the order becomes "2" once none of its codes is usable) and pushes "核销成功,<orderId>". */
    public static Object verifyCoupon(Call c) {
        JsonObject k = c.db.get("couponCodes", "code", c.req("couponCode", "请输入券码"));
        if (k == null) throw Call.fail(404, "券码不存在");
        if (Db.str(k, "status").equals("1")) throw Call.fail(409, "该券码已核销");
        if (Db.str(k, "status").equals("2")) throw Call.fail(409, "该券码已退款");
        k.addProperty("status", "1");
        k.addProperty("useTime", Db.now());
        OrdersApi.settle(c.db, c.db.get("orders", "orderId", Db.str(k, "orderId")));
        CouponSocket.push(c.server, Db.str(k, "couponId"), CouponSocket.state(k));
        return "核销成功";
    }
}
