// Part of the stand-in for the app's backend, which can't be had: endpoint group "push", on the
// messages table (kind "sys" or "discount"; userId "" = for everyone; adCode "" = every area).
package cn.mitanor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PushApi {
    /** System messages for everyone and for the user (anonymous: for everyone), newest first. */
    public static Object sysPush(Call c) {
        String userId = Db.str(c.optUser(), "userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : c.db.all("messages", "kind", "sys")) {
            if (Db.str(m, "userId").isEmpty() || Db.str(m, "userId").equals(userId)) rows.add(m);
        }
        JsonArray r = new JsonArray();
        for (JsonObject m : c.page(ArticlesApi.newest(rows))) r.add(Db.pick(m, "id", "title", "createTime"));
        return r;
    }

    /** Offers of the area: a message's adCode, without trailing "00" pairs (330100 → 3301), is a prefix of adCode. */
    public static Object discountPush(Call c) {
        String adCode = c.req("adCode", "请先选择所在城市");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : c.db.all("messages", "kind", "discount")) {
            if (adCode.startsWith(Db.str(m, "adCode").replaceAll("(00)+$", ""))) rows.add(m);
        }
        JsonArray r = new JsonArray();
        for (JsonObject m : c.page(ArticlesApi.newest(rows))) {
            JsonObject b = Db.pick(m, "id", "title", "createTime");
            b.addProperty("shop_id", Db.str(m, "shopId"));
            r.add(b);
        }
        return r;
    }

    /** The HTML content, and with a shopId the store card. */
    public static Object getPushDetails(Call c) {
        JsonObject m = c.db.get("messages", "id", c.req("id")), r = new JsonObject();
        if (m == null) throw Call.fail(404, "消息不存在");
        r.addProperty("content", Db.str(m, "content").replace("src=\"/", "src=\"" + c.abs("/")));
        if (c.opt("shopId") != null) {
            JsonObject s = OrdersApi.shop(c, c.opt("shopId")), card = Db.pick(s, "merchantId", "name", "score", "board", "cityName");
            JsonObject p = c.db.get("promotions", "shopId", Db.str(s, "merchantId"));
            card.addProperty("proName", Db.str(p, "name"));
            card.addProperty("icon", c.abs(Db.str(s, "logo")));
            card.addProperty("typeName", Db.str(c.db.get("types", "id", Db.str(s, "typeId")), "name"));
            card.addProperty("status", (int) Db.num(s, "status"));
            r.add("shop", card);
        }
        return r;
    }
}
