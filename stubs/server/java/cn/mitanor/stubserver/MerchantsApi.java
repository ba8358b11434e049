// Part of the stand-in for the app's backend, which can't be had: endpoint group "merchants",
// on the tables merchants, promotions, reviews, shopCollections and complaints (read: types, areas, labels, orders).
package cn.mitanor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MerchantsApi {
    /** Recommended merchants of the city (all cities without cityId), nearest first. */
    public static Object getlistrecommed(Call c) {
        String cityId = c.opt("cityId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : c.db.table("merchants")) {
            if (Db.str(m, "isRecommed").equals("1") && HomeApi.inCity(c.db, cityId, m)) rows.add(m);
        }
        return list(c, rows, 2);
    }

    /** Merchants of type (or a descendant), in areaId (id or name of a district or business area), with any of labels. */
    public static Object getlistmerchant(Call c) {
        String type = c.opt("type"), areaId = c.opt("areaId"), labels = c.opt("labels");
        int condition = c.num("condition", 1);
        if (condition < 1 || condition > 5) throw Call.fail(400, "排序条件不正确");
        Set<String> areas = new HashSet<>();
        for (JsonObject a : c.db.table("areas")) {
            if (Db.str(a, "id").equals(areaId) || Db.str(a, "name").equals(areaId)) areas.add(Db.str(a, "id"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : c.db.table("merchants")) {
            if (type != null && !HomeApi.under(c.db, Db.str(m, "typeId"), type)
                    || areaId != null && !areas.contains(Db.str(m, "areaId")) && !areas.contains(Db.str(m, "adCode"))
                    || labels != null && Collections.disjoint(Arrays.asList(labels.split("\\s*,\\s*")), strings(m, "labels"))) continue;
            rows.add(m);
        }
        return list(c, rows, condition);
    }

    /** Merchants whose name, type name or a label contains name, nearest first. */
    public static Object getlistmerchant1(Call c) {
        String name = c.req("name", "请输入搜索内容");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : c.db.table("merchants")) {
            boolean hit = Db.str(m, "name").contains(name) || typeName(c, m).contains(name);
            for (String l : strings(m, "labels")) hit |= Db.str(c.db.get("labels", "id", l), "content").contains(name);
            if (hit) rows.add(m);
        }
        return list(c, rows, 2);
    }

    public static Object getmerchantdetail(Call c) {
        JsonObject m = merchant(c, c.req("merchantId")), r = new JsonObject();
        JsonObject info = Db.pick(m, "merchantId", "name", "begin_day", "end_day", "open_time", "close_time", "address", "cityName", "lat", "lng", "phone");
        info.addProperty("total_score", Db.num(m, "score"));
        info.addProperty("typeName", typeName(c, m));
        info.addProperty("distance", distance(c, m));
        r.add("merchantInfo", info);
        JsonArray server = new JsonArray();
        for (String l : strings(m, "labels")) server.add(Db.pick(c.db.get("labels", "id", l), "content"));
        r.add("merchantServer", server);
        JsonObject evaluation = Db.pick(m, "dca");
        evaluation.addProperty("account", Db.str(m, "account").replace("src=\"/", "src=\"" + c.abs("/")));
        r.add("merchantEvaluation", evaluation);
        JsonArray promotions = new JsonArray();
        for (JsonObject p : c.db.all("promotions", "shopId", Db.str(m, "merchantId"))) {
            JsonObject o = Db.pick(p, "id", "name", "description", "rule", "oneUse");
            o.addProperty("buy_money", Db.num(p, "buyMoney"));
            double sold = Db.num(p, "sold");
            for (JsonObject order : c.db.all("orders", "ucouponId", Db.str(p, "id"))) {
                if (Db.str(order, "status").matches("[12]")) sold += Db.num(order, "couponNumber");
            }
            o.addProperty("soldnum", (int) sold);
            o.addProperty("leave_num", (int) Db.num(p, "stock"));
            promotions.add(o);
        }
        r.add("merchantPromotions", promotions);
        JsonArray photos = new JsonArray();
        for (String path : strings(m, "photos")) photos.add(url(c, path));
        r.add("merchantPhoto", photos);
        JsonObject qualify = new JsonObject();
        qualify.addProperty("licence_url", c.abs(Db.str(m, "licence_url")));
        qualify.addProperty("business_licence_url", c.abs(Db.str(m, "business_licence_url")));
        r.add("merchantQualify", qualify);
        return r;
    }

    /** Reviews of the shop, newest first. */
    public static Object evaluationManagement(Call c) {
        List<JsonObject> rows = c.db.all("reviews", "shopId", Db.str(merchant(c, c.req("shopId")), "merchantId"));
        rows.sort(Comparator.comparing((JsonObject o) -> Db.str(o, "createTime")).reversed());
        JsonArray r = new JsonArray();
        for (JsonObject v : c.page(rows)) {
            JsonObject u = c.db.get("users", "userId", Db.str(v, "userId")), o = Db.pick(v, "_id", "createTime", "commentContent", "quality");
            o.addProperty("headImage", c.abs(Db.str(u, "headImage")));
            o.addProperty("nickName", Db.str(u, "nickName"));
            JsonArray images = new JsonArray();
            for (String path : strings(v, "image")) images.add(url(c, path));
            o.add("image", images);
            r.add(o);
        }
        return r;
    }

    /** type "1" collects the shop, "0" cancels; both are idempotent. */
    public static Object shopcollection(Call c) {
        String userId = Db.str(c.user(), "userId"), shopId = Db.str(merchant(c, c.req("shopId")), "merchantId"), type = c.req("type");
        JsonObject old = collection(c, userId, shopId);
        if (type.equals("1")) {
            if (old == null) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", userId);
                o.addProperty("shopId", shopId);
                o.addProperty("createTime", Db.now());
                c.db.add("shopCollections", o);
            }
            return "收藏成功";
        }
        if (!type.equals("0")) throw Call.fail(400, "请求参数格式错误");
        c.db.table("shopCollections").remove(old);
        return "已取消收藏";
    }

    /** false for an anonymous user. */
    public static Object ifcollection(Call c) {
        JsonObject u = c.optUser();
        return u != null && collection(c, Db.str(u, "userId"), c.req("shopId")) != null;
    }

    public static Object complain(Call c) {
        JsonObject u = c.user(), m = merchant(c, c.req("shopId")), o = new JsonObject();
        o.addProperty("content", c.req("content", "请输入投诉内容"));
        o.addProperty("id", c.db.nextId("complaints", "id"));
        o.addProperty("userId", Db.str(u, "userId"));
        o.addProperty("shopId", Db.str(m, "merchantId"));
        o.addProperty("createTime", Db.now());
        c.db.add("complaints", o);
        return "投诉已提交，我们会尽快处理";
    }

    /** The lowest promotion price, less the shop's shareReduction for a known user (at least 0.01). */
    public static Object getsharereduction(Call c) {
        JsonObject m = merchant(c, c.req("merchantId")), p = best(c, m), r = new JsonObject();
        if (p == null) throw Call.fail(404, "该商家暂无优惠");
        double money = Db.num(p, "buyMoney");
        if (c.optUser() != null) money = Math.max(0.01, money - Db.num(m, "shareReduction"));
        r.addProperty("buyMoney", Math.round(money * 100) / 100.0);
        return r;
    }

    /** The merchants row, 404 when unknown. */
    static JsonObject merchant(Call c, String id) {
        JsonObject m = c.db.get("merchants", "merchantId", id);
        if (m == null) throw Call.fail(404, "商家不存在");
        return m;
    }

    /** The cheapest promotion of the merchant, or null. */
    static JsonObject best(Call c, JsonObject m) {
        JsonObject best = null;
        for (JsonObject p : c.db.all("promotions", "shopId", Db.str(m, "merchantId"))) {
            if (best == null || Db.num(p, "buyMoney") < Db.num(best, "buyMoney")) best = p;
        }
        return best;
    }

    /** Distance text from params lat/lng ("850m", "1.2km"); "" without them. */
    static String distance(Call c, JsonObject m) {
        return distance(c, m, "lat", "lng");
    }

    /** Distance text from the params named; "" without them. */
    static String distance(Call c, JsonObject m, String latName, String lngName) {
        double km = km(c, m, latName, lngName);
        return Double.isNaN(km) ? "" : km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
    }

    /** Haversine distance in km between the params named and the merchant; NaN without them. */
    private static double km(Call c, JsonObject m, String latName, String lngName) {
        double lat = coord(c, latName), lng = coord(c, lngName), la = Math.toRadians(Db.num(m, "lat")), lb = Math.toRadians(lat);
        double h = Math.pow(Math.sin((la - lb) / 2), 2)
                + Math.cos(la) * Math.cos(lb) * Math.pow(Math.sin(Math.toRadians(Db.num(m, "lng") - lng) / 2), 2);
        return 2 * 6371.0088 * Math.asin(Math.sqrt(h));
    }

    private static double coord(Call c, String name) {
        String v = c.opt(name);
        try {
            return v == null ? Double.NaN : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw Call.fail(400, "请求参数格式错误");
        }
    }

    /** Sorted by condition (1 recommended then nearest, 2 nearest, 3 best score, 4 lowest price, 5 newest), paged. */
    private static JsonObject list(Call c, List<JsonObject> rows, int condition) {
        Comparator<JsonObject> near = Comparator.comparingDouble(m -> Double.isNaN(km(c, m, "lat", "lng")) ? 0 : km(c, m, "lat", "lng"));
        rows.sort(condition == 1 ? Comparator.comparing((JsonObject m) -> !Db.str(m, "isRecommed").equals("1")).thenComparing(near)
                : condition == 3 ? Comparator.comparingDouble((JsonObject m) -> -Db.num(m, "score")).thenComparing(near)
                : condition == 4 ? Comparator.comparingDouble((JsonObject m) -> best(c, m) == null ? Double.MAX_VALUE : Db.num(best(c, m), "buyMoney")).thenComparing(near)
                : condition == 5 ? Comparator.comparing((JsonObject m) -> Db.str(m, "createTime")).reversed() : near);
        JsonObject r = new JsonObject();
        r.addProperty("pageNum", c.num("pageNum", 1));
        r.addProperty("pageSize", c.num("pageSize", 10));
        r.addProperty("total", rows.size());
        JsonArray list = new JsonArray();
        for (JsonObject m : c.page(rows)) {
            JsonObject o = Db.pick(m, "merchantId", "name", "board", "cityName", "lat", "lng"), p = best(c, m);
            o.addProperty("icon", c.abs(Db.str(m, "logo")));
            o.addProperty("proName", Db.str(p, "name"));
            o.addProperty("total_score", Db.num(m, "score"));
            o.addProperty("typeName", typeName(c, m));
            o.addProperty("distance", distance(c, m));
            o.addProperty("isRecommed", (int) Db.num(m, "isRecommed"));
            o.addProperty("status", (int) Db.num(m, "status"));
            list.add(o);
        }
        r.add("list", list);
        return r;
    }

    private static JsonObject collection(Call c, String userId, String shopId) {
        for (JsonObject o : c.db.all("shopCollections", "userId", userId)) if (Db.str(o, "shopId").equals(shopId)) return o;
        return null;
    }

    /** The texts of an array field; empty when the field is missing. */
    private static List<String> strings(JsonObject o, String field) {
        List<String> r = new ArrayList<>();
        if (o.has(field)) for (JsonElement e : o.getAsJsonArray(field)) r.add(e.getAsString());
        return r;
    }

    private static String typeName(Call c, JsonObject m) { return Db.str(c.db.get("types", "id", Db.str(m, "typeId")), "name"); }

    private static JsonObject url(Call c, String path) {
        JsonObject o = new JsonObject();
        o.addProperty("url", c.abs(path));
        return o;
    }
}
