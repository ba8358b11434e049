// Part of the stand-in for the app's backend, which can't be had: endpoint group "share":
// WeChat mini-program and web shares of a shop (merchants), an article (articles) and a paid order's red envelope (orders).
package cn.mitanor.stubserver;

import com.google.gson.JsonObject;

public class ShareApi {
    /** The original id of the app's WeChat mini-program (the userName of a mini-program share). */
    static final String MINI_PROGRAM = "gh_6d6d6a75616e";

    public static Object getShareShop(Call c) {
        JsonObject m = MerchantsApi.merchant(c, c.req("shopId")), p = MerchantsApi.best(c, m), r = new JsonObject();
        r.addProperty("path", "pages/shop/shop?shopId=" + Db.str(m, "merchantId") + referrer(c));
        r.addProperty("title", Db.str(m, "name") + (p == null ? "" : "：" + Db.str(p, "name")));
        r.addProperty("image", c.abs(Db.str(m, "logo")));
        r.addProperty("userName", MINI_PROGRAM);
        return r;
    }

    public static Object getShareArticle(Call c) {
        JsonObject a = c.db.get("articles", "articleId", c.req("articleId")), r = new JsonObject();
        if (a == null) throw Call.fail(404, "文章不存在");
        String id = Db.str(a, "articleId");
        r.addProperty("path", "pages/article/article?articleId=" + id + referrer(c));
        r.addProperty("url", c.abs("/v1/s-1/share/page/article?articleId=" + id));
        r.addProperty("title", Db.str(a, "title"));
        r.addProperty("userName", MINI_PROGRAM);
        return r;
    }

    /** The red-envelope share page of a paid order (status 1 to 3). */
    public static Object shareEnvelope(Call c) {
        JsonObject o = c.db.get("orders", "orderId", c.req("orderId")), r = new JsonObject();
        if (o == null) throw Call.fail(404, "订单不存在");
        if (!Db.str(o, "status").matches("[123]")) throw Call.fail(400, "订单未支付，不能分享红包");
        r.addProperty("url", c.abs("/v1/s-1/share/page/envelope?orderId=" + Db.str(o, "orderId")));
        r.addProperty("title", "咩咩卷送你一个红包");
        r.addProperty("content", "我在" + Db.str(c.db.get("merchants", "merchantId", Db.str(o, "shopId")), "name")
                + "抢到了优惠券，红包送给你，快来领取吧！");
        return r;
    }

    /** "&userId=<id>" for a known sharing user, so the share can be credited; "" otherwise. */
    private static String referrer(Call c) {
        JsonObject u = c.optUser();
        return u == null ? "" : "&userId=" + Db.str(u, "userId");
    }
}
