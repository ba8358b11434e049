// Part of the stand-in for the app's backend, which can't be had: endpoint group "agent", on the
// users' referrer tree and the income rows of the ledger (referral rewards).
package cn.mitanor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AgentApi {
    private static final String[] INCOME = {"storeName", "couponName", "phone", "type", "profit", "time", "orderId"};

    /** The agent header (totals by reward type, today's and yesterday's orders and money) and the latest 10 rewards. */
    public static Object incomeDetails(Call c) {
        JsonObject u = c.user(), a = new JsonObject(), r = new JsonObject();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String today = day.format(new Date()), yesterday = day.format(new Date(System.currentTimeMillis() - 86400000L));
        double[] byType = new double[4], money = new double[2];
        Set<String> todayOrders = new HashSet<>(), yesterdayOrders = new HashSet<>();
        List<JsonObject> rows = income(c);
        for (JsonObject x : rows) {
            double p = Db.num(x, "profit");
            int t = (int) Db.num(x, "type");
            byType[t == 1 || t == 2 ? t : 3] += p;
            byType[0] += p;
            if (Db.str(x, "time").startsWith(today)) {
                money[0] += p;
                todayOrders.add(Db.str(x, "orderId"));
            } else if (Db.str(x, "time").startsWith(yesterday)) {
                money[1] += p;
                yesterdayOrders.add(Db.str(x, "orderId"));
            }
        }
        a.addProperty("headPortrait", c.abs(Db.str(u, "headImage")));
        a.addProperty("name", Db.str(u, "nickName"));
        a.addProperty("agentLevel", Db.str(u, "agentLevel").isEmpty() ? "普通会员" : Db.str(u, "agentLevel"));
        a.addProperty("teamPeople", c.db.all("users", "referrer", Db.str(u, "userId")).size());
        a.addProperty("balance", Db.num(u, "balance"));
        a.addProperty("grossIncome", OrdersApi.round(byType[0]));
        a.addProperty("recommend", OrdersApi.round(byType[1]));
        a.addProperty("platform", OrdersApi.round(byType[2]));
        a.addProperty("teamMoney", OrdersApi.round(byType[3]));
        a.addProperty("todayOrder", todayOrders.size());
        a.addProperty("todayMoney", OrdersApi.round(money[0]));
        a.addProperty("yesterdayOrder", yesterdayOrders.size());
        a.addProperty("yesterdayMoney", OrdersApi.round(money[1]));
        JsonArray list = new JsonArray();
        for (JsonObject x : rows.subList(0, Math.min(10, rows.size()))) list.add(Db.pick(x, INCOME));
        r.add("agentResult", a);
        r.add("incomeDetailsResult", list);
        return r;
    }

    /** All rewards in the date range, paged, with their sum. */
    public static Object incomeDetailsAdd(Call c) {
        List<JsonObject> rows = income(c);
        double total = 0;
        for (JsonObject x : rows) total += Db.num(x, "profit");
        JsonArray list = new JsonArray();
        for (JsonObject x : c.page(rows)) list.add(Db.pick(x, INCOME));
        JsonObject r = new JsonObject(), page = new JsonObject();
        page.add("list", list);
        r.addProperty("total", OrdersApi.round(total));
        r.add("pageInfo", page);
        return r;
    }

    /** The users whose referrer is the user: counts (agents have an agentLevel) and a page of members, newest first. */
    public static Object teamList(Call c) {
        List<JsonObject> team = c.db.all("users", "referrer", Db.str(c.user(), "userId"));
        team.sort((x, y) -> Db.str(y, "createTime").compareTo(Db.str(x, "createTime")));
        int agents = 0;
        for (JsonObject m : team) if (!Db.str(m, "agentLevel").isEmpty()) agents++;
        JsonArray list = new JsonArray();
        for (JsonObject m : c.page(team)) {
            JsonObject b = new JsonObject();
            b.addProperty("name", Db.str(m, "nickName"));
            b.addProperty("phone", Db.str(m, "phone").replaceAll("^(\\d{3})\\d{4}(\\d{4})$", "$1****$2"));
            b.addProperty("time", Db.str(m, "createTime"));
            b.addProperty("headPortrait", c.abs(Db.str(m, "headImage")));
            list.add(b);
        }
        JsonObject r = new JsonObject(), page = new JsonObject();
        page.addProperty("pageNum", c.num("pageNum", 1));
        page.addProperty("pageSize", c.num("pageSize", 10));
        page.addProperty("total", team.size());
        page.add("list", list);
        r.addProperty("totalNumber", team.size());
        r.addProperty("userNumber", team.size() - agents);
        r.addProperty("agentNumber", agents);
        r.add("pageInfo", page);
        return r;
    }

    public static Object getAgent(Call c) { return c.abs("/v1/s-1/page/agent"); }

    /** The user's income rows of the ledger within startTime..endTime, newest first. */
    private static List<JsonObject> income(Call c) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : c.db.all("ledger", "userId", Db.str(c.user(), "userId"))) if (Db.str(x, "mode").isEmpty()) r.add(x);
        return WalletApi.dated(c, r, "time");
    }
}
