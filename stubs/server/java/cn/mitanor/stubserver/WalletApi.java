// Part of the stand-in for the app's backend, which can't be had: endpoint group "wallet", on the
// users' balance and pay password and the bankCards, ledger, withdrawals and channels tables.
package cn.mitanor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class WalletApi {
    /** Purpose of the SMS codes of payPasswordCode / addpaypassword. */
    static final String PAY = "pay";
    /** Card-number prefix, bank name, logo. */
    private static final String[][] BINS = {
            {"622202", "中国工商银行", "/static/img/bank_icbc.png"}, {"621700", "中国建设银行", "/static/img/bank_ccb.png"},
            {"622848", "中国农业银行", "/static/img/bank_abc.png"}, {"621661", "中国银行", "/static/img/bank_boc.png"},
            {"622588", "招商银行", "/static/img/bank_cmb.png"}, {"622262", "交通银行", "/static/img/bank_bocom.png"}};

    /** The user's card, or {} when there is none. */
    public static Object addbankcardsList(Call c) {
        JsonObject k = c.db.get("bankCards", "userId", Db.str(c.user(), "userId"));
        if (k == null) return new JsonObject();
        JsonObject r = Db.pick(k, "bankName", "bankCard", "realName", "userIdCard");
        r.addProperty("icon", c.abs(Db.str(k, "icon")));
        return r;
    }

    public static Object addBankCards(Call c) {
        JsonObject u = c.user();
        if (c.db.get("bankCards", "userId", Db.str(u, "userId")) != null) throw Call.fail(409, "已绑定银行卡，如需更换请修改");
        JsonObject k = new JsonObject();
        k.addProperty("userId", Db.str(u, "userId"));
        c.db.add("bankCards", card(c, k));
        return "添加成功";
    }

    public static Object updateBankCards(Call c) {
        JsonObject k = c.db.get("bankCards", "userId", Db.str(c.user(), "userId"));
        if (k == null) throw Call.fail(404, "尚未绑定银行卡");
        card(c, k);
        return "修改成功";
    }

    private static JsonObject card(Call c, JsonObject k) {
        String no = c.req("bankCard", "请输入银行卡号"), realName = c.req("realName", "请输入姓名");
        String id = c.req("cardNo", "请输入身份证号"), mobile = Sms.mobile(c.opt("mobile"));
        if (!no.matches("\\d{12,19}")) throw Call.fail(400, "请输入正确的银行卡号");
        if (!id.matches("\\d{17}[\\dXx]")) throw Call.fail(400, "请输入正确的身份证号");
        String[] bank = {"", "银行卡", "/static/img/bank_card.png"};
        for (String[] b : BINS) if (no.startsWith(b[0])) bank = b;
        k.addProperty("bankCard", no);
        k.addProperty("realName", realName);
        k.addProperty("userIdCard", id.toUpperCase());
        k.addProperty("mobile", mobile);
        k.addProperty("bankName", bank[1]);
        k.addProperty("icon", bank[2]);
        return k;
    }

    public static Object payPasswordCode(Call c) {
        c.server.sms.send(phone(c.user()), PAY);
        return "验证码已发送，请注意查收";
    }

    public static Object addpaypassword(Call c) {
        JsonObject u = c.user();
        String pw = c.req("payPassword", "请输入支付密码"), again = c.req("confirmPayPassword", "请再次输入支付密码");
        if (!pw.equals(again)) throw Call.fail(400, "两次输入的支付密码不一致");
        if (!pw.matches("\\d{6}")) throw Call.fail(400, "支付密码须为6位数字");
        c.server.sms.check(phone(u), PAY, c.req("validateCode", "请输入验证码"));
        String salt = Long.toHexString(new SecureRandom().nextLong());
        u.addProperty("paySalt", salt);
        u.addProperty("payPasswordHash", UsersApi.hash(salt, pw));
        return "支付密码设置成功";
    }

    /** Ledger rows of the user, newest first; totals over the date range, drawMoney = the balance. type 1 all, 2 income, 3 expense. */
    public static Object budgetDetailed(Call c) {
        JsonObject u = c.user(), r = new JsonObject(), page = new JsonObject();
        int type = c.num("type", 1);
        if (type < 1 || type > 3) throw Call.fail(400, "请求参数格式错误");
        double consume = 0, income = 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : dated(c, c.db.all("ledger", "userId", Db.str(u, "userId")), "time")) {
            boolean in = Db.str(x, "mode").isEmpty();
            if (in) income += Db.num(x, "profit");
            else consume += Db.num(x, "currentMoney");
            if (type == 1 || in == (type == 2)) rows.add(x);
        }
        JsonArray list = new JsonArray();
        for (JsonObject x : c.page(rows)) {
            JsonObject b = Db.pick(x, "storeName", "couponName", "phone", "type", "profit", "currentMoney", "time", "orderId", "mode");
            b.addProperty("TIME", Db.str(x, "time"));
            list.add(b);
        }
        page.addProperty("pageNum", c.num("pageNum", 1));
        page.addProperty("pageSize", c.num("pageSize", 10));
        page.addProperty("total", rows.size());
        page.add("list", list);
        r.addProperty("consume", OrdersApi.round(consume));
        r.addProperty("income", OrdersApi.round(income));
        r.addProperty("drawMoney", Db.num(u, "balance"));
        r.add("pageInfo", page);
        return r;
    }

    /** Withdrawal to the bound card: pay password, a card, 0 < money ≤ balance. */
    public static Object mentionNow(Call c) {
        JsonObject u = c.user();
        double money;
        try {
            money = OrdersApi.round(Double.parseDouble(c.req("money", "请输入提现金额")));
        } catch (NumberFormatException e) {
            throw Call.fail(400, "请输入正确的提现金额");
        }
        payPassword(c, u);
        JsonObject k = c.db.get("bankCards", "userId", Db.str(u, "userId")), w = new JsonObject();
        if (k == null) throw Call.fail(400, "请先绑定银行卡");
        if (money <= 0) throw Call.fail(400, "请输入正确的提现金额");
        if (money > Db.num(u, "balance")) throw Call.fail(400, "余额不足");
        u.addProperty("balance", OrdersApi.round(Db.num(u, "balance") - money));
        ledger(c.db, Db.str(u, "userId"), "提现", Db.str(k, "bankName"), "", "").addProperty("currentMoney", money);
        w.addProperty("id", c.db.nextId("withdrawals", "id"));
        w.addProperty("userId", Db.str(u, "userId"));
        w.addProperty("bankName", Db.str(k, "bankName"));
        w.addProperty("bankCard", Db.str(k, "bankCard"));
        w.addProperty("money", money);
        w.addProperty("time", Db.now());
        w.addProperty("status", "处理中");
        c.db.add("withdrawals", w);
        return "提现申请已提交，预计1-3个工作日到账";
    }

    public static Object mentionNowList(Call c) {
        List<JsonObject> rows = dated(c, c.db.all("withdrawals", "userId", Db.str(c.user(), "userId")), "time");
        double total = 0;
        for (JsonObject w : rows) total += Db.num(w, "money");
        JsonArray list = new JsonArray();
        for (JsonObject w : c.page(rows)) list.add(Db.pick(w, "id", "bankName", "bankCard", "time", "money", "status"));
        JsonObject r = new JsonObject(), page = new JsonObject();
        page.add("list", list);
        r.addProperty("total", OrdersApi.round(total));
        r.add("pageInfo", page);
        return r;
    }

    public static Object channelList(Call c) {
        c.user();
        JsonArray list = new JsonArray();
        for (JsonObject h : c.db.table("channels")) {
            JsonObject b = Db.pick(h, "id", "name", "url");
            b.addProperty("icon", c.abs(Db.str(h, "icon")));
            list.add(b);
        }
        JsonObject r = new JsonObject();
        r.add("list", list);
        return r;
    }

    /** 400 unless the body's payPassword is the user's pay password; the address never carries it. */
    static void payPassword(Call c, JsonObject u) {
        if (Db.str(u, "payPasswordHash").isEmpty()) throw Call.fail(400, "请先设置支付密码");
        String q = c.ex.getRequestURI().getRawQuery();
        if (q != null && q.contains("payPassword=")) throw Call.fail(400, "支付密码不可放在地址中");
        String pw = c.req("payPassword", "请输入支付密码");
        if (!UsersApi.hash(Db.str(u, "paySalt"), pw).equals(Db.str(u, "payPasswordHash"))) throw Call.fail(400, "支付密码错误");
    }

    /** Adds a ledger row for now: mode "" = income (profit, type), else an expense (currentMoney) of that mode. */
    static JsonObject ledger(Db db, String userId, String mode, String storeName, String couponName, String orderId) {
        JsonObject x = new JsonObject();
        x.addProperty("id", db.nextId("ledger", "id"));
        x.addProperty("userId", userId);
        x.addProperty("mode", mode);
        x.addProperty("storeName", storeName);
        x.addProperty("couponName", couponName);
        x.addProperty("phone", "");
        x.addProperty("type", 0);
        x.addProperty("profit", 0);
        x.addProperty("currentMoney", 0);
        x.addProperty("orderId", orderId);
        x.addProperty("time", Db.now());
        return db.add("ledger", x);
    }

    /** Rows whose date field lies within params startTime..endTime (yyyy-MM-dd; absent = open), newest first. */
    static List<JsonObject> dated(Call c, List<JsonObject> rows, String field) {
        String from = c.opt("startTime"), to = c.opt("endTime");
        for (String d : new String[]{from, to}) {
            if (d != null && !d.matches("\\d{4}-\\d{2}-\\d{2}")) throw Call.fail(400, "日期格式应为yyyy-MM-dd");
        }
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : rows) {
            String day = Db.str(x, field).substring(0, 10);
            if ((from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)) r.add(0, x);
        }
        r.sort((a, b) -> Db.str(b, field).compareTo(Db.str(a, field)));
        return r;
    }

    private static String phone(JsonObject u) {
        if (Db.str(u, "phone").isEmpty()) throw Call.fail(400, "请先绑定手机号");
        return Db.str(u, "phone");
    }
}
