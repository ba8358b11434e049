// Part of the stand-in for the app's backend, which can't be had: endpoint group "users",
// on the users table.
package cn.mitanor.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class UsersApi {
    /** Purpose of the codes sent by getCode (login by code, bind phone, set password). */
    static final String CODE = "code";
    private static final String[] THIRD = {"qqOpenid", "wxOpenid", "wxUnionid"};

    public static Object login(Call c) {
        String mobile = c.req("mobile", "请输入手机号"), password = c.req("password", "请输入密码");
        JsonObject u = c.db.get("users", "phone", mobile);
        if (u == null || Db.str(u, "passwordHash").isEmpty() || !hash(Db.str(u, "salt"), password).equals(Db.str(u, "passwordHash"))) {
            throw Call.fail(400, "手机号或密码错误");
        }
        return sysUser(c, u);
    }

    public static Object getLoginCode(Call c) {
        String mobile = Sms.mobile(c.opt("mobile"));
        c.server.sms.check(mobile, CODE, c.req("validateCode", "请输入验证码"));
        JsonObject u = c.db.get("users", "phone", mobile);
        return sysUser(c, u != null ? u : newUser(c, mobile, "用户" + mobile.substring(7), null));
    }

    public static Object getCode(Call c) {
        c.server.sms.send(c.opt("mobile"), CODE);
        return "验证码已发送，请注意查收";
    }

    public static Object loginQQ(Call c) {
        String openid = c.req("openid");
        JsonObject u = c.db.get("users", "qqOpenid", openid);
        if (u == null) (u = newUser(c, "", c.opt("nickname"), c.opt("headImage"))).addProperty("qqOpenid", openid);
        return Db.pick(u, "userId", "phone");
    }

    public static Object loginWX(Call c) {
        String openid = c.req("openid"), unionid = c.opt("unionid");
        JsonObject u = c.db.get("users", "wxUnionid", unionid);
        if (u == null) u = c.db.get("users", "wxOpenid", openid);
        if (u == null) {
            u = newUser(c, "", c.opt("nickname"), c.opt("headImage"));
            u.addProperty("wxOpenid", openid);
            u.addProperty("wxUnionid", unionid != null ? unionid : "");
        }
        return Db.pick(u, "userId", "phone");
    }

    /** Binds or changes the phone; a phone-less user binding a taken phone is merged into that account. */
    public static Object bindPhone(Call c) {
        JsonObject u = c.user();
        String mobile = Sms.mobile(c.opt("mobile"));
        c.server.sms.check(mobile, CODE, c.req("validateCode", "请输入验证码"));
        JsonObject owner = c.db.get("users", "phone", mobile);
        if (owner == null) {
            u.addProperty("phone", mobile);
        } else if (owner != u) {
            if (!Db.str(u, "phone").isEmpty()) throw Call.fail(409, "该手机号已被其他账号绑定");
            for (String f : THIRD) {
                if (!Db.str(u, f).isEmpty() && !Db.str(owner, f).isEmpty() && !Db.str(owner, f).equals(Db.str(u, f))) {
                    throw Call.fail(409, "该手机号已绑定其他第三方账号");
                }
            }
            for (String f : THIRD) if (!Db.str(u, f).isEmpty()) owner.addProperty(f, Db.str(u, f));
            c.db.table("users").remove(u);
            u = owner;
        }
        return Db.pick(u, "userId", "phone");
    }

    public static Object bindQQ(Call c) {
        JsonObject u = c.user();
        String openid = c.req("openid");
        taken(c, u, "qqOpenid", openid, "该QQ已绑定其他账号");
        u.addProperty("qqOpenid", openid);
        return "绑定成功";
    }

    public static Object bindWX(Call c) {
        JsonObject u = c.user();
        String openid = c.req("openid"), unionid = c.opt("unionid");
        taken(c, u, "wxOpenid", openid, "该微信已绑定其他账号");
        taken(c, u, "wxUnionid", unionid, "该微信已绑定其他账号");
        u.addProperty("wxOpenid", openid);
        u.addProperty("wxUnionid", unionid != null ? unionid : "");
        return "绑定成功";
    }

    public static Object UNbindQQ(Call c) { return unbind(c.user(), "QQ", "qqOpenid"); }

    public static Object UNbindWX(Call c) { return unbind(c.user(), "微信", "wxOpenid", "wxUnionid"); }

    public static Object setpassword(Call c) {
        JsonObject u = c.user();
        String password = c.req("password", "请输入密码"), mobile = Sms.mobile(c.opt("mobile"));
        if (!mobile.equals(Db.str(u, "phone"))) throw Call.fail(400, "手机号与当前账号绑定的手机号不一致");
        c.server.sms.check(mobile, CODE, c.req("validateCode", "请输入验证码"));
        String salt = Long.toHexString(new SecureRandom().nextLong());
        u.addProperty("salt", salt);
        u.addProperty("passwordHash", hash(salt, password));
        return "密码设置成功";
    }

    public static Object myInfo(Call c) {
        JsonObject u = c.user(), r = Db.pick(u, "userId", "nickName", "sex", "phone");
        r.addProperty("headImage", c.abs(Db.str(u, "headImage")));
        r.addProperty("bindWeChat", Db.str(u, "wxOpenid").isEmpty() ? "0" : "1");
        r.addProperty("bindQQ", Db.str(u, "qqOpenid").isEmpty() ? "0" : "1");
        return r;
    }

    public static Object updateInfomation(Call c) {
        JsonObject u = c.user();
        String nickName = c.opt("nickName"), sex = c.opt("sex");
        if (nickName == null && sex == null) throw Call.fail(400, "请填写要修改的信息");
        if (sex != null && !sex.equals("1") && !sex.equals("2")) throw Call.fail(400, "请选择正确的性别");
        if (nickName != null) u.addProperty("nickName", nickName);
        if (sex != null) u.addProperty("sex", sex);
        return "修改成功";
    }

    /** Multipart: field userId, file img. Data is the new head image URL. */
    public static Object updateHeadImage(Call c) {
        JsonObject u = c.user();
        byte[] img = c.files.get("img");
        if (img == null || img.length == 0) throw Call.fail(400, "请选择图片");
        u.addProperty("headImage", c.server.upload("head_" + Db.str(u, "userId"), img));
        return c.abs(Db.str(u, "headImage"));
    }

    /** Hex SHA-256 of salt + text. */
    public static String hash(String salt, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest((salt + text).getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject sysUser(Call c, JsonObject u) {
        JsonObject r = Db.pick(u, "userId", "phone", "nickName");
        r.addProperty("headImage", c.abs(Db.str(u, "headImage")));
        return r;
    }

    private static JsonObject newUser(Call c, String phone, String nickName, String headImage) {
        JsonObject u = new JsonObject();
        String id = c.db.nextId("users", "userId");
        u.addProperty("userId", id);
        u.addProperty("phone", phone);
        u.addProperty("nickName", nickName != null ? nickName : "用户" + id);
        u.addProperty("headImage", headImage != null ? headImage : "/static/img/head_" + id + ".png");
        for (String f : new String[]{"sex", "salt", "passwordHash", "qqOpenid", "wxOpenid", "wxUnionid", "referrer"}) u.addProperty(f, "");
        u.addProperty("createTime", Db.now());
        return c.db.add("users", u);
    }

    private static void taken(Call c, JsonObject u, String field, String value, String message) {
        JsonObject o = c.db.get("users", field, value);
        if (o != null && o != u) throw Call.fail(409, message);
    }

    private static Object unbind(JsonObject u, String name, String... fields) {
        if (Db.str(u, fields[0]).isEmpty()) throw Call.fail(400, "尚未绑定" + name);
        for (String f : fields) u.addProperty(f, "");
        return "解绑成功";
    }
}
