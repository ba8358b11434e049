// Part of the stand-in for the app's backend, which can't be had: a small HTTP server on the loopback address
// that answers the app's endpoints. Routes /v1/s-1/<group>/<member> to the public static method
// <member>(Call) of the class <Group>Api, and serves the generated images, uploads and HTML pages. Its coupon
// write-off socket (CouponSocket) listens on the next port.
package cn.mitanor.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    final Object lock = new Object();
    public final Db db = new Db();
    public final Sms sms = new Sms();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    public CouponSocket socket;

    public static StubServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::handle);
        s.pool = Executors.newFixedThreadPool(4);
        s.http.setExecutor(s.pool);
        s.http.start();
        s.socket = CouponSocket.start(s, s.port() + 1);
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            socket.stop();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The last SMS code sent to this mobile, or null: lets in-process tests "read the SMS". */
    public String lastCode(String mobile) {
        synchronized (lock) { return sms.last(mobile); }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.url() + " " + s.socket.url());
    }

    /** Absolute URL of a server path, built from the request's Host header; absolute URLs and "" stay as they are. */
    public static String abs(HttpExchange ex, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path;
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort()) + path;
    }

    /** Keeps uploaded image bytes (JPEG or PNG) and returns the server path that serves them. */
    public String upload(String prefix, byte[] bytes) {
        String ext = bytes.length > 3 && (bytes[0] & 0xFF) == 0x89 && bytes[1] == 'P' ? "png"
                : bytes.length > 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8 ? "jpg" : null;
        if (ext == null) throw Call.fail(400, "仅支持JPG或PNG图片");
        String path = "/static/upload/" + prefix + "_" + (uploads.size() + 1) + "." + ext;
        uploads.put(path, bytes);
        return path;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/static/img/") && path.endsWith(".png")) {
                send(ex, "image/png", png(path));
                return;
            }
            synchronized (lock) {
                byte[] up = uploads.get(path);
                if (up != null) {
                    send(ex, path.endsWith(".png") ? "image/png" : "image/jpeg", up);
                    return;
                }
                String rest = path.startsWith("/v1/s-1/") ? path.substring(8) : "";
                if (rest.startsWith("page/") || rest.startsWith("share/page/")) {
                    page(ex, new Call(this, ex), rest.substring(rest.indexOf("page/") + 5), rest.startsWith("share/"));
                } else if (rest.matches("[a-z]+/[A-Za-z0-9_]+")) {
                    String[] gm = rest.split("/");
                    reply(ex, 200, "操作成功", invoke(new Call(this, ex), gm[0], gm[1]));
                } else {
                    throw Call.fail(404, "请求的接口不存在");
                }
            }
        } catch (Call.Fail f) {
            reply(ex, f.status, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "服务器繁忙，请稍后重试", null);
        } finally {
            ex.close();
        }
    }

    private static Object invoke(Call c, String group, String member) throws Exception {
        Method m;
        try {
            m = Class.forName("cn.mitanor.stubserver." + Character.toUpperCase(group.charAt(0)) + group.substring(1) + "Api")
                    .getMethod(member, Call.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            throw Call.fail(404, "请求的接口不存在");
        }
        if (!Modifier.isStatic(m.getModifiers())) throw Call.fail(404, "请求的接口不存在");
        try {
            return m.invoke(null, c);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    private static void reply(HttpExchange ex, int status, String message, Object data) throws IOException {
        JsonObject env = new JsonObject();
        env.addProperty("status", status);
        env.addProperty("message", message);
        env.add("data", GSON.toJsonTree(data));
        send(ex, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** A page of the pages table: plain pages under /page/, pages with a query parameter under /share/page/. */
    private void page(HttpExchange ex, Call c, String id, boolean share) throws IOException {
        JsonObject p = db.get("pages", "id", id);
        String param = Db.str(p, "param");
        if (p == null || param.isEmpty() == share) throw Call.fail(404, "页面不存在");
        String title = esc(Db.str(p, "title")), value = share && c.opt(param) != null ? c.opt(param) : "";
        send(ex, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + esc(Db.str(p, "content") + value) + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A 64x64 PNG of one colour taken from the name's hash. */
    private static byte[] png(String name) throws IOException {
        int[] px = new int[64 * 64];
        Arrays.fill(px, name.hashCode() & 0xFFFFFF);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, 64, 64, px, 0, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
