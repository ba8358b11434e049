// Part of the stand-in for the app's backend, which can't be had: one request to an endpoint, with its
// parameters (query, form, JSON and multipart merged) and the helpers every endpoint group uses.
package cn.mitanor.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Call {
    private static final Pattern NAME = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"");
    public final StubServer server;
    public final Db db;
    public final HttpExchange ex;
    public final Map<String, String> params = new HashMap<>();
    /** Multipart file fields: field name to bytes. */
    public final Map<String, byte[]> files = new HashMap<>();

    Call(StubServer server, HttpExchange ex) throws IOException {
        this.server = server;
        this.db = server.db;
        this.ex = ex;
        form(ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            multipart(buf.toByteArray(), ex.getRequestHeaders().getFirst("Content-Type").replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
            return;
        }
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        if (!type.contains("json") && !body.startsWith("{")) {
            form(body);
            return;
        }
        try {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonNull()) params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } catch (RuntimeException e) {
            throw fail(400, "请求参数格式错误");
        }
    }

    private void form(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        try {
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        } catch (IllegalArgumentException e) {
            throw fail(400, "请求参数格式错误");
        }
    }

    private void multipart(byte[] body, String boundary) {
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), value = part.substring(h + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher n = NAME.matcher(head);
            if (!n.find()) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) files.put(n.group(1), bytes);
            else params.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    /** The parameter, or null when it is missing, "" or "null". */
    public String opt(String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() || v.equals("null") ? null : v;
    }

    public String req(String name) { return req(name, "请求参数不完整"); }

    /** The parameter, or a 400 with the message when it is absent. */
    public String req(String name, String message) {
        String v = opt(name);
        if (v == null) throw fail(400, message);
        return v;
    }

    /** An integer parameter, def when absent, 400 when it is not a number. */
    public int num(String name, int def) {
        String v = opt(name);
        if (v == null) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw fail(400, "请求参数格式错误");
        }
    }

    /** The rows of page pageNum (default 1) of size pageSize (default 10): offset (pageNum-1)*pageSize. */
    public <T> List<T> page(List<T> rows) {
        int size = Math.max(num("pageSize", 10), 0), from = Math.max(num("pageNum", 1) - 1, 0) * size;
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }

    /** The users row of param userId; 401 when it is empty or unknown. */
    public JsonObject user() {
        String id = opt("userId");
        if (id == null) throw fail(401, "请先登录");
        JsonObject u = db.get("users", "userId", id);
        if (u == null) throw fail(401, "登录已失效，请重新登录");
        return u;
    }

    /** The users row of param userId, or null for an anonymous or unknown user. */
    public JsonObject optUser() { return db.get("users", "userId", opt("userId")); }

    public String abs(String path) { return StubServer.abs(ex, path); }

    public static Fail fail(int status, String message) { return new Fail(status, message); }

    /** Thrown by an endpoint to answer the envelope {status, message} with a user-facing message. */
    public static class Fail extends RuntimeException {
        public final int status;

        Fail(int status, String message) {
            super(message, null, false, false);
            this.status = status;
        }
    }
}
