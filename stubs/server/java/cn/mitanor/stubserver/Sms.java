// Part of the stand-in for the app's backend, which can't be had: SMS verification codes, kept per mobile and
// purpose. "Sending" prints the code to standard output; StubServer.lastCode lets in-process tests read it.
package cn.mitanor.stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class Sms {
    private static final long VALID = 5 * 60_000, GAP = 60_000;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>(), last = new HashMap<>();
    private final Map<String, Long> times = new HashMap<>(), sent = new HashMap<>();

    /** 400 unless the mobile is a mainland mobile number; returns it. */
    public static String mobile(String mobile) {
        if (mobile == null || !mobile.matches("1[1-9]\\d{9}")) throw Call.fail(400, "请输入正确的手机号");
        return mobile;
    }

    /** Sends a new 6-digit code for the purpose; at most one code per mobile every 60 s. */
    public String send(String mobile, String purpose) {
        mobile(mobile);
        long now = System.currentTimeMillis();
        Long t = sent.get(mobile);
        if (t != null && now - t < GAP) throw Call.fail(400, "验证码发送过于频繁，请" + ((GAP - now + t) / 1000 + 1) + "秒后再试");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + mobile, code);
        times.put(purpose + ":" + mobile, now);
        sent.put(mobile, now);
        last.put(mobile, code);
        System.out.println("[sms] " + mobile + " -> " + code);
        return code;
    }

    /** 400 unless code is the unexpired code sent to the mobile for the purpose; a matching code is used up. */
    public void check(String mobile, String purpose, String code) {
        String key = purpose + ":" + mobile;
        if (code == null || !code.equals(codes.get(key)) || System.currentTimeMillis() - times.get(key) > VALID) {
            throw Call.fail(400, "验证码错误或已过期");
        }
        codes.remove(key);
    }

    String last(String mobile) { return last.get(mobile); }
}
