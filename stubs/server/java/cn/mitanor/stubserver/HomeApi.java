// Part of the stand-in for the app's backend, which can't be had: endpoint group "home",
// on the tables cities, areas, types, categories, labels, banners, ads and secondFloor.
package cn.mitanor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class HomeApi {
    public static Object findhomecategory(Call c) {
        JsonArray r = new JsonArray();
        for (JsonObject o : c.db.table("categories")) r.add(image(c, Db.pick(o, "id", "name"), "url", o, "url"));
        return r;
    }

    public static Object getbanner(Call c) { return ads(c, "banners", null); }

    /** The home ads of the city (those of no type); [] for a city not opened. */
    public static Object getadvertisment(Call c) { return ads(c, "ads", ""); }

    /** The ads of the city for the type or one of its ancestors. */
    public static Object getMallAdvertisment(Call c) { return ads(c, "ads", c.req("typeId")); }

    public static Object getHomePage(Call c) { return c.abs("/v1/s-1/page/home"); }

    public static Object gethometype(Call c) {
        JsonArray r = new JsonArray();
        for (JsonObject t : c.db.all("types", "parentId", "")) r.add(image(c, Db.pick(t, "id", "name"), "logo", t, "icon"));
        return r;
    }

    /** The child types of typeId; a type without children answers itself, so its list still gets a tab. */
    public static Object gettoptype(Call c) {
        JsonObject type = c.db.get("types", "id", c.req("typeId"));
        if (type == null) throw Call.fail(404, "分类不存在");
        JsonArray r = new JsonArray();
        for (JsonObject t : c.db.all("types", "parentId", Db.str(type, "id"))) r.add(Db.pick(t, "id", "name"));
        if (r.size() == 0) r.add(Db.pick(type, "id", "name"));
        return r;
    }

    public static Object getFindallcity(Call c) {
        JsonArray r = new JsonArray();
        for (JsonObject o : c.db.table("cities")) r.add(Db.pick(o, "name", "citycode", "lat", "lng", "pname", "adcode"));
        return r;
    }

    /** The districts of the city, each with its business areas. */
    public static Object getallcltybycitycode(Call c) {
        JsonObject city = city(c.db, c.req("cityCode"));
        JsonArray r = new JsonArray();
        for (JsonObject d : c.db.all("areas", "parentId", "")) {
            if (city == null || !Db.str(d, "cityCode").equals(Db.str(city, "citycode"))) continue;
            JsonObject o = Db.pick(d, "id", "name");
            o.addProperty("citycode", Db.str(d, "cityCode"));
            JsonArray areas = new JsonArray();
            for (JsonObject a : c.db.all("areas", "parentId", Db.str(d, "id"))) areas.add(Db.pick(a, "id", "name"));
            o.add("areaList", areas);
            r.add(o);
        }
        return r;
    }

    /** Label groups for typeId (groups of any type plus those of typeId or its ancestors); all groups without typeId. */
    public static Object getalllabels(Call c) {
        String typeId = c.opt("typeId");
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject l : c.db.table("labels")) {
            String t = Db.str(l, "typeId");
            if (typeId != null && !t.isEmpty() && !under(c.db, typeId, t)) continue;
            if (!groups.containsKey(Db.str(l, "group"))) groups.put(Db.str(l, "group"), new JsonArray());
            JsonObject o = Db.pick(l, "id", "content");
            o.addProperty("select", 0);
            groups.get(Db.str(l, "group")).add(o);
        }
        JsonArray r = new JsonArray();
        for (Map.Entry<String, JsonArray> e : groups.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("content", e.getKey());
            g.add("merchantLabelList", e.getValue());
            r.add(g);
        }
        return r;
    }

    public static Object getSecondFloor(Call c) {
        JsonObject f = c.db.table("secondFloor").get(0), r = new JsonObject();
        r.addProperty("image", c.abs(Db.str(f, "image")));
        r.addProperty("url", c.abs(Db.str(f, "url")));
        return r;
    }

    /** The city row matching a citycode, a city or district adcode, or a city name; null when none. */
    static JsonObject city(Db db, String id) {
        for (JsonObject o : db.table("cities")) {
            String ad = Db.str(o, "adcode");
            if (id.equals(Db.str(o, "citycode")) || id.equals(Db.str(o, "name"))
                    || id.length() == 6 && ad.length() == 6 && id.startsWith(ad.substring(0, 4))) return o;
        }
        return null;
    }

    /** Whether the row (field cityCode) lies in the city cityId; every row does when cityId is absent. */
    static boolean inCity(Db db, String cityId, JsonObject row) {
        JsonObject city = cityId == null ? null : city(db, cityId);
        return cityId == null || city != null && Db.str(city, "citycode").equals(Db.str(row, "cityCode"));
    }

    /** Whether type typeId is ancestor or the same type, or one of its descendants. */
    static boolean under(Db db, String typeId, String ancestor) {
        for (JsonObject t = db.get("types", "id", typeId); t != null; t = db.get("types", "id", Db.str(t, "parentId"))) {
            if (Db.str(t, "id").equals(ancestor)) return true;
        }
        return false;
    }

    private static JsonObject image(Call c, JsonObject o, String field, JsonObject row, String path) {
        o.addProperty(field, c.abs(Db.str(row, path)));
        return o;
    }

    /** Banners or ads of param cityId; typeId null: all, "": home ads only, else ads of that type or an ancestor. */
    private static JsonArray ads(Call c, String table, String typeId) {
        String cityId = c.opt("cityId");
        JsonArray r = new JsonArray();
        for (JsonObject o : c.db.table(table)) {
            String t = Db.str(o, "typeId");
            if (!inCity(c.db, cityId, o) || typeId != null && (typeId.isEmpty() ? !t.isEmpty() : t.isEmpty() || !under(c.db, typeId, t))) {
                continue;
            }
            JsonObject a = Db.pick(o, "id", "type", "title", "classisId", "shopId");
            a.addProperty("image", c.abs(Db.str(o, "image")));
            a.addProperty("url", c.abs(Db.str(o, "url")));
            r.add(a);
        }
        return r;
    }
}
