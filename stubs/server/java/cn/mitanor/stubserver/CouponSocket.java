// Part of the stand-in for the app's backend, which can't be had: the coupon write-off WebSocket
// (the app opens RequestUrl.socketUrl + <MAC>). Each text received is a couponId; the answer is its state, "未核销" or
// "核销成功,<orderId>". MerchantApi.verifyCoupon pushes "核销成功,<orderId>" to the sockets watching a coupon.
// StubServer.start starts it on the port after its own; StubServer.stop stops it.
package cn.mitanor.stubserver;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CouponSocket extends WebSocketServer {
    private final StubServer server;
    private final CountDownLatch started = new CountDownLatch(1);

    private volatile Exception failed;

    private CouponSocket(StubServer server, int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.server = server;
        setReuseAddr(true);
    }

    /** Starts a socket server on the loopback port that answers from the server's tables. */
    static CouponSocket start(StubServer server, int port) throws IOException {
        CouponSocket s = new CouponSocket(server, port);
        s.start();
        try {
            if (!s.started.await(10, TimeUnit.SECONDS)) throw new IOException("coupon socket did not start");
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if (s.failed != null) throw new IOException("coupon socket did not start on port " + port, s.failed);
        return s;
    }

    public int port() { return getPort(); }

    /** ws://<loopback>:PORT/websocket/ (the app appends its device id). */
    public String url() { return "ws://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port() + "/websocket/"; }

    /** Sends the text to every connection whose last couponId is couponId. */
    static void push(StubServer server, String couponId, String text) {
        for (WebSocket w : server.socket.getConnections()) if (couponId.equals(w.getAttachment()) && w.isOpen()) w.send(text);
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
        if (conn != null) return;
        failed = ex;
        started.countDown();
    }
}
