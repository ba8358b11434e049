// Part of the stand-in for the app's backend, which can't be had: endpoint group "orders",
// on the orders, couponCodes, envelopes and refunds tables and the merchants' promotions.
package cn.mitanor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class OrdersApi {
    public static Object confirmorder(Call c) {
        JsonObject p = promotion(c, c.req("shopId", "请选择店铺")), m = shop(c, Db.str(p, "shopId")), r = new JsonObject();
        r.addProperty("shopId", Db.str(m, "merchantId"));
        r.addProperty("shopName", Db.str(m, "name"));
        r.addProperty("icon", c.abs(Db.str(m, "logo")));
        r.addProperty("ucouponId", Db.str(p, "id"));
        r.addProperty("couponName", Db.str(p, "name"));
        r.addProperty("description", Db.str(p, "description"));
        r.addProperty("rule", Db.str(p, "rule"));
        r.addProperty("buyMoney", Db.num(p, "buyMoney"));
        r.addProperty("balance", Db.num(c.optUser(), "balance"));
        r.addProperty("oneUse", (int) Db.num(p, "oneUse"));
        r.addProperty("leaveNum", (int) Db.num(p, "stock"));
        r.addProperty("typeId", Db.str(m, "typeId"));
        return r;
    }

    /** Recomputes the total (price × n − envelope), reserves stock and the envelope and creates an unpaid order. */
    public static Object initOrder(Call c) {
        JsonObject u = c.user(), p = promotion(c, c.req("shopId", "请选择店铺")), m = shop(c, Db.str(p, "shopId")), e = null;
        int n = c.num("couponNumber", 0), oneUse = (int) Db.num(p, "oneUse"), stock = (int) Db.num(p, "stock");
        if (n < 1) throw Call.fail(400, "购买数量至少为1张");
        if (oneUse > 0 && n > oneUse) throw Call.fail(400, "每单最多购买" + oneUse + "张");
        if (n > stock) throw Call.fail(409, stock > 0 ? "库存不足，仅剩" + stock + "张" : "该券已售罄");
        double gross = round(Db.num(p, "buyMoney") * n), off = 0;
        if (c.opt("envelopeId") != null) {
            e = c.db.get("envelopes", "id", c.opt("envelopeId"));
            if (e == null || !Db.str(e, "userId").equals(Db.str(u, "userId"))) throw Call.fail(404, "红包不存在");
            if (!Db.str(e, "status").equals("0")) throw Call.fail(400, "红包已使用");
            if (Db.str(e, "endTime").compareTo(Db.now()) < 0) throw Call.fail(400, "红包已过期");
            if (!fits(e, m)) throw Call.fail(400, "该红包不适用于本店");
            if (gross < Db.num(e, "conditionMoney")) throw Call.fail(400, "订单满" + text(Db.num(e, "conditionMoney")) + "元才可使用该红包");
            off = Math.min(Db.num(e, "money"), gross);
        }
        double total = round(gross - off);
        agrees(c, "totalAmount", total, "订单金额有变化，请重新确认");
        p.addProperty("stock", stock - n);
        if (e != null) e.addProperty("status", "1");
        JsonObject o = new JsonObject();
        o.addProperty("orderId", c.db.nextId("orders", "orderId"));
        o.addProperty("userId", Db.str(u, "userId"));
        o.addProperty("shopId", Db.str(m, "merchantId"));
        o.addProperty("ucouponId", Db.str(p, "id"));
        o.addProperty("couponNumber", n);
        o.addProperty("envelopeId", e != null ? Db.str(e, "id") : "");
        o.addProperty("envelopeMoney", round(off));
        o.addProperty("totalAmount", total);
        o.addProperty("status", "0");
        o.addProperty("createTime", Db.now());
        o.addProperty("payTime", "");
        return Db.pick(c.db.add("orders", o), "orderId", "totalAmount", "couponNumber", "createTime");
    }

    /** status "" = all, else "0" unpaid, "1" paid/unused, "2" used, "3" refund, "4" cancelled; newest first. */
    public static Object orderList(Call c) {
        String userId = Db.str(c.user(), "userId"), status = c.opt("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : c.db.all("orders", "userId", userId)) {
            if (status == null || status.equals(Db.str(o, "status"))) rows.add(0, o);
        }
        JsonArray r = new JsonArray();
        for (JsonObject o : c.page(rows)) r.add(head(c, o));
        return r;
    }

    public static Object getorderDetails(Call c) {
        JsonObject o = order(c), r = head(c, o);
        r.addProperty("payTime", Db.str(o, "payTime"));
        r.addProperty("envelopeMoney", Db.num(o, "envelopeMoney"));
        JsonArray coupons = new JsonArray(), refund = new JsonArray();
        for (JsonObject k : c.db.all("couponCodes", "orderId", Db.str(o, "orderId"))) {
            JsonObject b = Db.pick(k, "couponId");
            b.addProperty("couponCode", Db.str(k, "code"));
            b.addProperty("couponText", "券码：" + Db.str(k, "code").replaceAll("(\\d{4})(?!$)", "$1 "));
            b.addProperty("isUse", String.valueOf(Integer.parseInt(Db.str(k, "status")) + 1));
            coupons.add(b);
        }
        for (JsonObject f : c.db.all("refunds", "orderId", Db.str(o, "orderId"))) refund.addAll(f.getAsJsonArray("steps"));
        r.add("coupon", coupons);
        r.add("refund", refund);
        return r;
    }

    /** Only an unpaid order can be cancelled; gives back the stock and the envelope. */
    public static Object ordersCancel(Call c) {
        JsonObject o = order(c), p = c.db.get("promotions", "id", Db.str(o, "ucouponId")), e = c.db.get("envelopes", "id", Db.str(o, "envelopeId"));
        if (!Db.str(o, "status").equals("0")) throw Call.fail(400, "只有未支付的订单可以取消");
        if (p != null) p.addProperty("stock", (int) Db.num(p, "stock") + (int) Db.num(o, "couponNumber"));
        if (e != null) e.addProperty("status", "0");
        o.addProperty("status", "4");
        return "订单已取消";
    }

    public static Object applyInfo(Call c) {
        JsonObject o = paid(c), r = Db.pick(o, "orderId");
        JsonObject p = c.db.get("promotions", "id", Db.str(o, "ucouponId"));
        JsonArray coupons = new JsonArray();
        for (JsonObject k : unused(c, o)) {
            JsonObject b = Db.pick(k, "couponId");
            b.addProperty("couponCode", Db.str(k, "code"));
            b.addProperty("isUse", "1");
            coupons.add(b);
        }
        r.addProperty("shopName", Db.str(c.db.get("merchants", "merchantId", Db.str(o, "shopId")), "name"));
        r.addProperty("couponName", Db.str(p, "name"));
        r.addProperty("unitPrice", round(Db.num(o, "totalAmount") / Db.num(o, "couponNumber")));
        r.addProperty("refundableAmount", refundable(c, o, coupons.size()));
        r.add("coupon", coupons);
        return r;
    }

    /** Refunds the unused codes named in couponId (comma separated; absent = all unused) into the balance. */
    public static Object apply(Call c) {
        JsonObject o = paid(c), u = c.db.get("users", "userId", Db.str(o, "userId"));
        List<JsonObject> codes = new ArrayList<>();
        if (c.opt("couponId") == null) codes = unused(c, o);
        else for (String id : c.opt("couponId").split(",")) {
            JsonObject k = c.db.get("couponCodes", "couponId", id.trim());
            if (k == null || !Db.str(k, "orderId").equals(Db.str(o, "orderId"))) throw Call.fail(404, "券码不存在");
            if (!Db.str(k, "status").equals("0")) throw Call.fail(400, "券码已使用或已退款");
            if (!codes.contains(k)) codes.add(k);
        }
        if (codes.isEmpty()) throw Call.fail(400, "没有可退款的券码");
        double amount = refundable(c, o, codes.size());
        agrees(c, "amount", amount, "退款金额有误，应退" + text(amount) + "元");
        String now = Db.now(), reason = c.opt("reason") != null ? c.opt("reason") : "其他原因";
        JsonArray ids = new JsonArray(), steps = new JsonArray();
        for (JsonObject k : codes) {
            k.addProperty("status", "2");
            ids.add(Db.str(k, "couponId"));
        }
        steps.add(step("申请退款", "退款原因：" + reason, now));
        steps.add(step("审核通过", "平台已同意退款" + codes.size() + "张券", now));
        steps.add(step("退款成功", text(amount) + "元已退回账户余额", now));
        JsonObject f = new JsonObject();
        f.addProperty("orderRefundId", c.db.nextId("refunds", "orderRefundId"));
        f.addProperty("orderId", Db.str(o, "orderId"));
        f.addProperty("userId", Db.str(o, "userId"));
        f.add("couponIds", ids);
        f.addProperty("reason", reason);
        f.addProperty("amount", amount);
        f.addProperty("status", "2");
        f.addProperty("createTime", now);
        f.add("steps", steps);
        c.db.add("refunds", f);
        if (u != null) u.addProperty("balance", round(Db.num(u, "balance") + amount));
        settle(c.db, o);
        return Db.pick(f, "orderRefundId", "status", "amount");
    }

    public static Object orderRefundDetails(Call c) {
        JsonObject f = c.db.get("refunds", "orderRefundId", c.req("orderRefundId"));
        if (f == null) throw Call.fail(404, "退款记录不存在");
        return Db.pick(f, "orderRefundId", "orderId", "reason", "createTime", "amount", "status", "steps");
    }

    /** Shop and amount header and the order's usable codes (the write-off screen). */
    public static Object conpon(Call c) {
        JsonObject o = paid(c), m = c.db.get("merchants", "merchantId", Db.str(o, "shopId")), shop = Db.pick(o, "shopId"), r = new JsonObject();
        shop.addProperty("couponName", Db.str(c.db.get("promotions", "id", Db.str(o, "ucouponId")), "name"));
        shop.addProperty("couponNumber", Db.str(o, "couponNumber"));
        shop.addProperty("headImage", c.abs(Db.str(m, "logo")));
        shop.addProperty("shopName", Db.str(m, "name"));
        shop.addProperty("totalAmount", String.format("%.2f", Db.num(o, "totalAmount")));
        JsonArray coupons = new JsonArray();
        for (JsonObject k : unused(c, o)) {
            JsonObject b = Db.pick(k, "couponId");
            b.addProperty("couponCode", Db.str(k, "code"));
            coupons.add(b);
        }
        r.add("shop", shop);
        r.add("coupon", coupons);
        return r;
    }

    /** All envelopes of the user; status 0 usable, 1 used, 2 expired. */
    public static Object userEnvelopes(Call c) { return envelopes(c, false); }

    /** The usable, unexpired envelopes of the user. */
    public static Object getUserEnvelope(Call c) { return envelopes(c, true); }

    private static JsonArray envelopes(Call c, boolean usable) {
        JsonArray r = new JsonArray();
        for (JsonObject e : c.db.all("envelopes", "userId", Db.str(c.user(), "userId"))) {
            int status = Db.str(e, "status").equals("1") ? 1 : Db.str(e, "endTime").compareTo(Db.now()) < 0 ? 2 : 0;
            if (usable && status != 0) continue;
            JsonObject b = Db.pick(e, "id");
            b.addProperty("envelopeName", Db.str(e, "name"));
            b.addProperty("envelopeMoney", text(Db.num(e, "money")));
            b.addProperty("reductionMoney", text(Db.num(e, "conditionMoney")));
            b.addProperty("usableTime", "有效期至" + Db.str(e, "endTime"));
            b.addProperty("status", status);
            if (usable) {
                b.addProperty("typeId", Db.str(e, "typeId"));
                b.addProperty("shopId", Db.str(e, "shopId"));
            }
            r.add(b);
        }
        return r;
    }

    /** Order status from its codes: all refunded "3", none usable left "2", else "1". */
    static void settle(Db db, JsonObject o) {
        boolean usable = false, used = false;
        for (JsonObject k : db.all("couponCodes", "orderId", Db.str(o, "orderId"))) {
            usable |= Db.str(k, "status").equals("0");
            used |= Db.str(k, "status").equals("1");
        }
        o.addProperty("status", usable ? "1" : used ? "2" : "3");
    }

    static JsonObject order(Call c) {
        JsonObject o = c.db.get("orders", "orderId", c.req("orderId", "请选择订单"));
        if (o == null) throw Call.fail(404, "订单不存在");
        return o;
    }

    static JsonObject shop(Call c, String merchantId) {
        JsonObject m = c.db.get("merchants", "merchantId", merchantId);
        if (m == null) throw Call.fail(404, "商户不存在");
        return m;
    }

    static double round(double x) { return BigDecimal.valueOf(x).setScale(2, RoundingMode.HALF_UP).doubleValue(); }

    /** An amount as short text: 20 → "20", 5.5 → "5.5". */
    static String text(double x) { return BigDecimal.valueOf(x).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString(); }

    private static JsonObject promotion(Call c, String shopId) {
        JsonObject p = c.db.get("promotions", "id", c.req("ucouponId", "请选择优惠券"));
        if (p == null) throw Call.fail(404, "优惠券不存在");
        if (!Db.str(p, "shopId").equals(shopId)) throw Call.fail(400, "该优惠券不属于此店铺");
        return p;
    }

    /** The envelope's shop is "" or the order's, and its type "" or the shop's type: the app's envelope list has this rule. */
    private static boolean fits(JsonObject e, JsonObject m) {
        return (Db.str(e, "shopId").isEmpty() || Db.str(e, "shopId").equals(Db.str(m, "merchantId")))
                && (Db.str(e, "typeId").isEmpty() || Db.str(e, "typeId").equals(Db.str(m, "typeId")));
    }

    /** An order that has been paid (so it has codes); 400 otherwise. */
    private static JsonObject paid(Call c) {
        JsonObject o = order(c);
        if (Db.str(o, "status").equals("0") || Db.str(o, "status").equals("4")) throw Call.fail(400, "订单尚未支付");
        return o;
    }

    private static List<JsonObject> unused(Call c, JsonObject o) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject k : c.db.all("couponCodes", "orderId", Db.str(o, "orderId"))) if (Db.str(k, "status").equals("0")) r.add(k);
        return r;
    }

    /** 400 with the message when the param is given and differs from value by more than half a cent. */
    private static void agrees(Call c, String name, double value, String message) {
        try {
            if (c.opt(name) != null && Math.abs(Double.parseDouble(c.opt(name)) - value) > 0.005) throw Call.fail(400, message);
        } catch (NumberFormatException e) {
            throw Call.fail(400, "请求参数格式错误");
        }
    }

    /** k times the unit price applyInfo shows; when they are the last codes of the order, what is left of the total. */
    private static double refundable(Call c, JsonObject o, int k) {
        double back = 0;
        int done = 0;
        for (JsonObject f : c.db.all("refunds", "orderId", Db.str(o, "orderId"))) {
            back += Db.num(f, "amount");
            done += f.getAsJsonArray("couponIds").size();
        }
        double n = Db.num(o, "couponNumber");
        return done + k == n ? round(Db.num(o, "totalAmount") - back) : round(round(Db.num(o, "totalAmount") / n) * k);
    }

    /** The fields orderList and getorderDetails share. */
    private static JsonObject head(Call c, JsonObject o) {
        JsonObject m = c.db.get("merchants", "merchantId", Db.str(o, "shopId"));
        JsonObject r = Db.pick(o, "orderId", "shopId", "createTime", "couponNumber", "totalAmount");
        r.addProperty("shopName", Db.str(m, "name"));
        r.addProperty("icon", c.abs(Db.str(m, "logo")));
        r.addProperty("couponName", Db.str(c.db.get("promotions", "id", Db.str(o, "ucouponId")), "name"));
        r.addProperty("status", Integer.parseInt(Db.str(o, "status")));
        List<JsonObject> refunds = c.db.all("refunds", "orderId", Db.str(o, "orderId"));
        r.addProperty("orderRefundId", refunds.isEmpty() ? "" : Db.str(refunds.get(refunds.size() - 1), "orderRefundId"));
        return r;
    }

    private static JsonObject step(String state, String context, String time) {
        JsonObject s = new JsonObject();
        s.addProperty("refundState", state);
        s.addProperty("refundContext", context);
        s.addProperty("refundTiem", time);
        return s;
    }
}
