// Part of the stand-in for the app's backend, which can't be had: endpoint group "system",
// on the settings and feedback tables and the pages served by StubServer.
package cn.mitanor.stubserver;

import com.google.gson.JsonObject;

public class SystemApi {
    public static Object getAgreement(Call c) { return c.abs("/v1/s-1/page/agreement"); }

    public static Object getCompany(Call c) { return c.abs("/v1/s-1/page/company"); }

    public static Object getJoin(Call c) { return c.abs("/v1/s-1/page/join"); }

    public static Object getRefundHelp(Call c) { return c.abs("/v1/s-1/page/refundHelp"); }

    public static Object service(Call c) { return c.db.setting("servicePhone"); }

    /** status "2" below the minimum version (a missing version counts as the oldest), "1" below the latest, else "0". */
    public static Object getVersion(Call c) {
        if (!"1".equals(c.opt("deviceType"))) throw Call.fail(400, "暂不支持该设备类型");
        String version = c.opt("version"), latest = c.db.setting("latestVersion");
        String status = compare(version, c.db.setting("minVersion")) < 0 ? "2" : compare(version, latest) < 0 ? "1" : "0";
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("version", status.equals("0") ? version : latest);
        r.addProperty("content", c.db.setting("updateContent"));
        r.addProperty("url", c.abs(c.db.setting("downloadUrl")));
        return r;
    }

    public static Object feedback(Call c) {
        JsonObject u = c.user(), f = new JsonObject();
        f.addProperty("content", c.req("content", "请输入反馈内容"));
        f.addProperty("id", c.db.nextId("feedback", "id"));
        f.addProperty("userId", Db.str(u, "userId"));
        f.addProperty("createTime", Db.now());
        c.db.add("feedback", f);
        return "提交成功，感谢您的反馈";
    }

    /** Compares dotted versions part by part by their leading digits; null counts as the oldest. */
    static int compare(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\."), y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(lead(x, i), lead(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static long lead(String[] parts, int i) {
        String d = i < parts.length ? parts[i].replaceAll("^(\\d{0,18}).*", "$1") : "";
        return d.isEmpty() ? 0 : Long.parseLong(d);
    }
}
