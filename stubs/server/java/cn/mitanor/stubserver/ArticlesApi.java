// Part of the stand-in for the app's backend, which can't be had: endpoint group "articles", the
// discovery feed, on the articles, articleLikes, articleComments and articleCollections tables (and merchants,
// shopCollections, promotions and types of the merchants group).
package cn.mitanor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ArticlesApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** advertorialTyp 1 today, 2 yesterday, 3 the last 7 days; province and city match when given. Newest first. */
    public static Object getdiscovery(Call c) {
        String typ = c.req("advertorialTyp"), province = c.opt("province"), city = c.opt("city");
        if (!typ.matches("[123]")) throw Call.fail(400, "请求参数格式错误");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : newest(rows(c, "articles"))) {
            long days = ChronoUnit.DAYS.between(LocalDate.parse(Db.str(a, "createTime").substring(0, 10)), LocalDate.now());
            if ((typ.equals("1") ? days == 0 : typ.equals("2") ? days == 1 : days >= 0 && days < 7)
                    && (province == null || province.equals(Db.str(a, "province"))) && (city == null || city.equals(Db.str(a, "city")))) {
                list.add(a);
            }
        }
        return items(c, c.page(list), c.optUser());
    }

    /** The article, for userId (anonymous allowed); counts one more read. */
    public static Object contextShow(Call c) {
        JsonObject a = article(c), u = c.optUser();
        a.addProperty("readNum", a.get("readNum").getAsInt() + 1);
        JsonObject r = Db.pick(a, "articleId", "articleType", "title", "createTime", "nickName");
        r.addProperty("likeNum", c.db.all("articleLikes", "articleId", Db.str(a, "articleId")).size());
        r.addProperty("ifLike", has(c, "articleLikes", u, a));
        r.addProperty("ifCollect", has(c, "articleCollections", u, a));
        r.addProperty("readNum", Db.str(a, "readNum"));
        r.addProperty("content", Db.str(a, "content").replace("src=\"/", "src=\"" + c.abs("/")));
        r.addProperty("headImage", c.abs(Db.str(a, "headImage")));
        JsonArray images = new JsonArray();
        for (JsonElement i : a.getAsJsonArray("images")) {
            JsonObject o = new JsonObject();
            o.addProperty("url", c.abs(Db.str(i.getAsJsonObject(), "url")));
            images.add(o);
        }
        r.add("images", images);
        return r;
    }

    /** The article's store with its distance from latitude/longitude; 404 when the article has none. */
    public static Object contextShowShopInFo(Call c) {
        JsonObject m = c.db.get("merchants", "merchantId", Db.str(article(c), "shopId"));
        if (m == null) throw Call.fail(404, "该文章暂无关联店铺");
        JsonObject r = shop(c, m);
        JsonObject best = null;
        for (JsonObject p : c.db.all("promotions", "shopId", Db.str(m, "merchantId"))) {
            if (best == null || p.get("buyMoney").getAsDouble() < best.get("buyMoney").getAsDouble()) best = p;
        }
        r.addProperty("proName", Db.str(best, "name"));
        return r;
    }

    public static Object contextShowCommentshow(Call c) {
        JsonArray r = new JsonArray();
        for (JsonObject m : c.page(newest(c.db.all("articleComments", "articleId", Db.str(article(c), "articleId"))))) {
            JsonObject u = c.db.get("users", "userId", Db.str(m, "userId")), o = Db.pick(m, "commentContent", "createTime");
            o.addProperty("headImage", c.abs(Db.str(u, "headImage")));
            o.addProperty("nickName", Db.str(u, "nickName"));
            r.add(o);
        }
        return r;
    }

    public static Object contextShowComment(Call c) {
        JsonObject u = c.user(), a = article(c), m = new JsonObject();
        String content = c.req("commentContent", "请输入你想说的话");
        if (content.trim().isEmpty()) throw Call.fail(400, "请输入你想说的话");
        m.addProperty("id", c.db.nextId("articleComments", "id"));
        m.addProperty("articleId", Db.str(a, "articleId"));
        m.addProperty("userId", Db.str(u, "userId"));
        m.addProperty("commentContent", content.trim());
        m.addProperty("createTime", Db.now());
        c.db.add("articleComments", m);
        return "评论成功";
    }

    /** The latest pageSize (default 6) likers. */
    public static Object contextShowLikeShow(Call c) {
        List<JsonObject> likes = new ArrayList<>(c.db.all("articleLikes", "articleId", Db.str(article(c), "articleId")));
        Collections.reverse(likes);
        JsonArray r = new JsonArray();
        for (JsonObject l : likes.subList(0, Math.min(Math.max(c.num("pageSize", 6), 0), likes.size()))) {
            JsonObject u = c.db.get("users", "userId", Db.str(l, "userId")), o = new JsonObject();
            o.addProperty("userId", Db.str(l, "userId"));
            o.addProperty("nickName", Db.str(u, "nickName"));
            o.addProperty("headImage", c.abs(Db.str(u, "headImage")));
            r.add(o);
        }
        return r;
    }

    /** type "1" likes (again is no change), "0" takes the like back. */
    public static Object contextShowAddlike(Call c) {
        return toggle(c, "articleLikes", "点赞成功", "已取消点赞");
    }

    public static Object likeNum(Call c) {
        return c.db.all("articleLikes", "articleId", Db.str(article(c), "articleId")).size();
    }

    public static Object addCollect(Call c) {
        return toggle(c, "articleCollections", "收藏成功", "已取消收藏");
    }

    /** The user's collections, newest first: collectClass "0" stores (CollectBean), "1" articles (CollectInfoBean). */
    public static Object collect(Call c) {
        JsonObject u = c.user();
        String cls = c.req("collectClass");
        if (!cls.matches("[01]")) throw Call.fail(400, "请求参数格式错误");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : c.db.all(cls.equals("0") ? "shopCollections" : "articleCollections", "userId", Db.str(u, "userId"))) {
            JsonObject x = cls.equals("0") ? c.db.get("merchants", "merchantId", Db.str(o, "shopId"))
                    : c.db.get("articles", "articleId", Db.str(o, "articleId"));
            if (x != null) list.add(0, x);
        }
        if (cls.equals("1")) return items(c, c.page(list), u);
        JsonArray r = new JsonArray();
        for (JsonObject m : c.page(list)) r.add(shop(c, m));
        return r;
    }

    /** The user's own store reviews (reviews table of the merchants group), newest first, with the store and its distance. */
    public static Object commentList(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : c.db.all("reviews", "userId", Db.str(c.user(), "userId"))) {
            if (c.db.get("merchants", "merchantId", Db.str(e, "shopId")) != null) list.add(e);
        }
        JsonArray r = new JsonArray();
        for (JsonObject e : c.page(newest(list))) {
            JsonObject m = c.db.get("merchants", "merchantId", Db.str(e, "shopId")), s = shop(c, m);
            JsonObject o = Db.pick(e, "_id", "commentContent", "createTime", "quality");
            o.addProperty("merchantId", Db.str(m, "merchantId"));
            o.addProperty("shopName", Db.str(m, "name"));
            o.add("icon", s.get("icon"));
            o.add("distance", s.get("distance"));
            JsonArray images = new JsonArray();
            for (JsonElement i : e.getAsJsonArray("image")) {
                JsonObject url = new JsonObject();
                url.addProperty("url", c.abs(i.getAsString()));
                images.add(url);
            }
            o.add("image", images);
            r.add(o);
        }
        return r;
    }

    /** The table, with createTime set from ageDays/ageMinutes (before now, on the day ageDays ago) where missing. */
    private static List<JsonObject> rows(Call c, String table) {
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject o : c.db.table(table)) {
            if (!o.has("createTime") && o.has("ageDays")) {
                long minutes = Math.min(o.get("ageMinutes").getAsLong(), now.getHour() * 60 + now.getMinute());
                o.addProperty("createTime", now.minusDays(o.get("ageDays").getAsLong()).minusMinutes(minutes).format(TIME));
            }
        }
        return c.db.table(table);
    }

    /** Copy sorted by createTime, newest first (later rows first within the same minute). */
    static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> r = new ArrayList<>(rows);
        Collections.reverse(r);
        r.sort((a, b) -> Db.str(b, "createTime").compareTo(Db.str(a, "createTime")));
        return r;
    }

    /** The article of param articleId: 400 when missing, 404 when unknown. */
    private static JsonObject article(Call c) {
        String id = c.req("articleId");
        for (String t : new String[]{"articles", "articleLikes", "articleComments", "articleCollections"}) rows(c, t);
        JsonObject a = c.db.get("articles", "articleId", id);
        if (a == null) throw Call.fail(404, "文章不存在");
        return a;
    }

    private static boolean has(Call c, String table, JsonObject u, JsonObject a) {
        for (JsonObject o : c.db.all(table, "articleId", Db.str(a, "articleId"))) {
            if (u != null && Db.str(o, "userId").equals(Db.str(u, "userId"))) return true;
        }
        return false;
    }

    private static Object toggle(Call c, String table, String on, String off) {
        JsonObject u = c.user(), a = article(c);
        String type = c.req("type");
        if (!type.matches("[01]")) throw Call.fail(400, "请求参数格式错误");
        boolean had = has(c, table, u, a);
        if (type.equals("1") && !had) {
            JsonObject o = Db.pick(u, "userId");
            o.addProperty("articleId", Db.str(a, "articleId"));
            o.addProperty("createTime", Db.now());
            c.db.add(table, o);
        }
        if (type.equals("0") && had) {
            c.db.table(table).removeIf(o -> Db.str(o, "userId").equals(Db.str(u, "userId")) && Db.str(o, "articleId").equals(Db.str(a, "articleId")));
        }
        return type.equals("1") ? on : off;
    }

    /** Feed items (GetDiscoveryBean / CollectInfoBean) for user u (null: anonymous). */
    private static JsonArray items(Call c, List<JsonObject> articles, JsonObject u) {
        JsonArray r = new JsonArray();
        for (JsonObject a : articles) {
            JsonObject o = Db.pick(a, "articleId", "title", "readNum", "nickName", "articleType");
            o.addProperty("headImage", c.abs(Db.str(a, "headImage")));
            o.addProperty("likeNum", c.db.all("articleLikes", "articleId", Db.str(a, "articleId")).size());
            o.addProperty("ifLike", has(c, "articleLikes", u, a));
            o.addProperty("ifCollect", has(c, "articleCollections", u, a));
            JsonArray images = a.getAsJsonArray("images").deepCopy();
            for (JsonElement i : images) i.getAsJsonObject().addProperty("url", c.abs(Db.str(i.getAsJsonObject(), "url")));
            o.add("images", images);
            r.add(o);
        }
        return r;
    }

    /** A store as CollectBean / ContextShowShopInFoBean, distance from the latitude/longitude params ("" without them). */
    private static JsonObject shop(Call c, JsonObject m) {
        JsonObject r = Db.pick(m, "merchantId", "name", "score", "board", "cityName");
        r.addProperty("icon", c.abs(Db.str(m, "logo")));
        r.addProperty("typeName", Db.str(c.db.get("types", "id", Db.str(m, "typeId")), "name"));
        r.addProperty("distance", MerchantsApi.distance(c, m, "latitude", "longitude"));
        return r;
    }
}
