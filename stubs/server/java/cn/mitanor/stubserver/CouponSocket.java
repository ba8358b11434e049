// Part of the stand-in for the app's backend, which can't be had: the coupon write-off WebSocket of api.md §1.9
// (the app opens RequestUrl.socketUrl + <MAC>). Each text received is a couponId; the answer is its state, "未核销" or
// "核销成功,<orderId>". MerchantApi.verifyCoupon pushes "核销成功,<orderId>" to the sockets watching a coupon.
// Start it next to a StubServer with CouponSocket.start(server); stop it with stop().
package cn.mitanor.stubserver;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CouponSocket extends WebSocketServer {
    private static final Map<StubServer, CouponSocket> RUNNING = new WeakHashMap<>();
    private final StubServer server;
    private final CountDownLatch started = new CountDownLatch(1);

    private CouponSocket(StubServer server) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.server = server;
        setReuseAddr(true);
    }

    /** Starts a socket server on a free loopback port that answers from the server's tables. */
    public static CouponSocket start(StubServer server) throws InterruptedException {
        CouponSocket s = new CouponSocket(server);
        s.start();
        if (!s.started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("coupon socket did not start");
        synchronized (RUNNING) { RUNNING.put(server, s); }
        return s;
    }

    public int port() { return getPort(); }

    /** ws://<loopback>:PORT/websocket/ (the app appends its device id). */
    public String url() { return "ws://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port() + "/websocket/"; }

    @Override
    public void stop(int timeout, String message) throws InterruptedException {
        synchronized (RUNNING) { RUNNING.remove(server); }
        super.stop(timeout, message);
    }

    /** Sends the text to every connection whose last couponId is couponId. */
    static void push(StubServer server, String couponId, String text) {
        CouponSocket s;
        synchronized (RUNNING) { s = RUNNING.get(server); }
        if (s == null) return;
        for (WebSocket w : s.getConnections()) if (couponId.equals(w.getAttachment()) && w.isOpen()) w.send(text);
    }

    /** The answer for a coupon: "核销成功,<orderId>" once used. */
    static String state(JsonObject k) {
        if (k == null) return "券码不存在";
        String status = Db.str(k, "status");
        return status.equals("1") ? "核销成功," + Db.str(k, "orderId") : status.equals("2") ? "已退款" : "未核销";
    }

    @Override
    public void onMessage(WebSocket conn, String couponId) {
        conn.setAttachment(couponId.trim());
        synchronized (server.lock) { conn.send(state(server.db.get("couponCodes", "couponId", couponId.trim()))); }
    }

    @Override
    public void onStart() { started.countDown(); }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) ex.printStackTrace();
    }
}
