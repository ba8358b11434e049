/*
 * Drives the coupon purchase flow of the app against the inherited stub server, checking the
 * screens against rows of `server.db`. `confirm` logs user 10001 in with a balance of 1000, picks
 * a coupon on store 1's screen and reaches the order confirmation screen. `submit`, `pay` and
 * `channel` then act on that screen; `submit` must run before `pay`. `buy` chains these into a
 * balance payment of two coupons that ends on the success screen. `codes`, `qr` and `watched`
 * inspect the issued codes, the QR image and the open socket connections.
 */
package cn.mitanor.volumebaa;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.java_websocket.WebSocket;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import cn.mitanor.stubserver.CouponSocket;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.view.activity.main.confirm.OrderConfirmActivity;
import cn.mitanor.volumebaa.view.activity.main.confirm.OrderRedList2Activity;
import cn.mitanor.volumebaa.view.activity.main.confirm.PurchaseSuccessActivity;
import cn.mitanor.volumebaa.view.activity.main.details.StoreDetailsActivity;
import cn.mitanor.volumebaa.view.activity.main.details.WriteSuccessActivity;
import cn.mitanor.volumebaa.view.dialog.MyAdvertisementView;
import cn.mitanor.volumebaa.view.fragment.base.FragmentMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a coupon at 蜀味火锅 (store 1) as user 10001: confirm, red envelope, pay, coupon codes, redemption. */
public class BuyCouponTest extends AppTest {

    /** Logged in as 10001, the store screen of store 1, the coupon at position picked, "rush to buy" pressed. */
    private static OrderConfirmActivity confirm(final int position) {
        // The id is written to the preferences and to both static fields, so whichever of them a
        // screen reads, it finds 10001.
        context().getSharedPreferences("user_info", 0).edit().putString("userId", "10001").commit();
        UserId.userIdFeng = "10001";
        FragmentMain.userId = "10001";
        // The balance is reset on every call, so payment tests start from 1000; one coupon at 79
        // leaves 921 in `payingWithTheBalanceIssuesTheCodes`.
        server.db.get("users", "userId", "10001").addProperty("balance", 1000);
        // as the store lists open it (StoreDetailsActivity.newIntent)
        Intent intent = new Intent(context(), StoreDetailsActivity.class).putExtra("shopId", "1");
        // `visible()` lets the RecyclerView lay out rows; `getChildCount` and `getChildAt` count
        // only laid-out rows, so `position` must fall among the rows on screen.
        final StoreDetailsActivity store = Robolectric.buildActivity(StoreDetailsActivity.class, intent).setup().visible().get();
        final RecyclerView coupons = (RecyclerView) store.findViewById(R.id.coupon_recycler);
        // Waits until the coupon list has loaded a row at index `position`. The row's `check1` is
        // clicked to select that coupon before `rushToBuy` is pressed.
        waitFor(() -> coupons.getChildCount() > position);
        coupons.getChildAt(position).findViewById(R.id.check1).performClick();
        click(store, R.id.rushToBuy);
        final OrderConfirmActivity confirm = follow(store, OrderConfirmActivity.class);
        // The screen counts as ready once the shop name is filled and the three pay channels are
        // present (balance, WeChat, Alipay); `channel` relies on those rows.
        waitFor(() -> text(confirm, R.id.shopName).length() > 0 && ((ViewGroup) confirm.findViewById(R.id.payChannel)).getChildCount() == 3);
        return confirm;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Presses submit (creating the order) and waits for the amount to pay; returns the order row. */
    private static JsonObject submit(final OrderConfirmActivity confirm) {
        click(confirm, R.id.submit);
        waitFor(() -> text(confirm, R.id.payInfo).length() > 0);
        // The newest orders row is taken as the order just created, which holds only if submit
        // appends exactly one row.
        List<JsonObject> orders = server.db.table("orders");
        return orders.get(orders.size() - 1);
    }

    /**
     * Once `payInfo` is shown, the same `submit` button pays rather than creating an order, so
     * `submit` must have run first. Each call ends when `toast` appears.
     */
    private static void pay(OrderConfirmActivity confirm, String password, String toast) {
        ((EditText) confirm.findViewById(R.id.payPassword)).setText(password);
        click(confirm, R.id.submit);
        waitForToast(toast);
    }

    /**
     * Clicks every child whose text equals `name`; if none matches, nothing is clicked and the
     * current channel stays.
     */
    private static void channel(OrderConfirmActivity confirm, String name) {
        ViewGroup group = (ViewGroup) confirm.findViewById(R.id.payChannel);
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((TextView) group.getChildAt(i)).getText().toString().equals(name)) group.getChildAt(i).performClick();
        }
    }

    /** Buys two 100元代金券 with the balance and opens the success screen. */
    private static PurchaseSuccessActivity buy() {
        // Position 0 is the 100元代金券 at 79. One `add` raises the count to 2, so the payment of
        // ￥158.00 issues two codes.
        OrderConfirmActivity confirm = confirm(0);
        click(confirm, R.id.add);
        submit(confirm);
        pay(confirm, "123456", "支付成功");
        final PurchaseSuccessActivity done = follow(confirm, PurchaseSuccessActivity.class);
        waitFor(() -> text(done, R.id.textView).length() > 0);
        return done;
    }

    private static List<JsonObject> codes(JsonObject order) {
        return server.db.all("couponCodes", "orderId", order.get("orderId").getAsString());
    }

    /**
     * Reads only the top-left 300×300 pixels, so the QR bitmap must be at least that size.
     * `PURE_BARCODE` tells ZXing the image holds the code and nothing around it.
     */
    private static String qr(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[300 * 300];
        b.getPixels(px, 0, 300, 0, 0, 300, 300);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /**
     * True when some open connection carries the code's couponId string as its attachment, that
     * is, when a screen has registered for that coupon.
     */
    private static boolean watched(CouponSocket socket, JsonObject code) {
        for (WebSocket w : socket.getConnections()) if (code.get("couponId").getAsString().equals(w.getAttachment())) return true;
        return false;
    }

    @Test
    public void confirmShowsTheCouponAndTheCountStaysWithinTheLimit() {
        // Position 1 is 双人火锅套餐 at ￥158.00 with a limit of 2. A third `add` is refused with a toast
        // and the count stays 2; `subtract` brings the total back to 158.
        OrderConfirmActivity confirm = confirm(1);
        assertEquals("蜀味火锅(文三路店)", text(confirm, R.id.shopName));
        assertEquals("双人火锅套餐", text(confirm, R.id.couponName));
        assertEquals("￥158.00", text(confirm, R.id.unitPrice));
        assertEquals("限购2张", text(confirm, R.id.limit));
        assertEquals("合计：￥158.00", text(confirm, R.id.totalAmount));
        assertEquals("余额支付\n微信支付\n支付宝\n", visibleText(confirm.findViewById(R.id.payChannel)));
        click(confirm, R.id.add);
        assertEquals("合计：￥316.00", text(confirm, R.id.totalAmount));
        click(confirm, R.id.add);
        assertEquals("每单最多购买2张", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(confirm, R.id.number));
        click(confirm, R.id.subtract);
        assertEquals("合计：￥158.00", text(confirm, R.id.totalAmount));
    }

    @Test
    public void aPickedRedEnvelopeLowersTheTotal() throws Exception {
        // Envelope 7 is moved to user 10001 and given type 11, so it appears as the fourth entry
        // and must be refused.
        JsonObject envelope = server.db.get("envelopes", "id", "7");
        envelope.addProperty("userId", "10001");
        envelope.addProperty("typeId", "11");
        final OrderConfirmActivity confirm = confirm(0);
        click(confirm, R.id.add);
        click(confirm, R.id.redEnvelope);
        OrderRedList2Activity red = follow(confirm, OrderRedList2Activity.class);
        final RecyclerView list = (RecyclerView) red.findViewById(R.id.orderRed_recycler);
        // Four envelopes must be loaded, and at least three rows laid out, before the rows are
        // read.
        waitFor(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 2);
        // 新人红包 (any store), 火锅专享红包 (type 111, from 100元), 甜心甜品屋店铺红包 (another store), one of type
        // 美食, the parent of 火锅: the app and the server refuse it alike.
        list.scrollToPosition(3);
        // Idling after the scroll lets position 3 be laid out; `findViewHolderForAdapterPosition`
        // returns null for rows that are not laid out.
        idle();
        assertEquals("不可用", ((TextView) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.useRed)).getText().toString());
        list.scrollToPosition(0);
        idle();
        // After scrolling back to the top, child 2 is position 2, the other store's envelope.
        assertEquals("不可用", ((TextView) list.getChildAt(2).findViewById(R.id.useRed)).getText().toString());
        // Asks the server directly to build the same order with envelope 7. The `\A` delimiter
        // makes Scanner return the whole response as one token.
        assertTrue(new Scanner(new URL(server.url() + "/v1/s-1/orders/initOrder?userId=10001&shopId=1&ucouponId=1&couponNumber=2"
                + "&envelopeId=7&totalAmount=152").openStream(), "UTF-8").useDelimiter("\\A").next().contains("该红包不适用于本店"));
        // Child 1 is the hot-pot envelope worth 10; it is usable because the total of 158 reaches
        // its minimum of 100, giving 148.
        list.getChildAt(1).findViewById(R.id.useRed).performClick();
        assertTrue(red.isFinishing());
        // Robolectric does not deliver the picker's result by itself, so its result code and
        // intent are handed to the confirm screen by hand.
        shadowOf(confirm).receiveResult(red.getIntent(), shadowOf(red).getResultCode(), shadowOf(red).getResultIntent());
        assertEquals("-￥10", text(confirm, R.id.envelopeMoney));
        assertEquals("合计：￥148.00", text(confirm, R.id.totalAmount));
        JsonObject order = submit(confirm);
        assertEquals("2", order.get("envelopeId").getAsString());
        assertEquals(148, order.get("totalAmount").getAsDouble(), 0.001);
        assertTrue(text(confirm, R.id.payInfo).startsWith("应付：￥148.00"));
    }

    @Test
    public void pullingUpTheRedEnvelopesEndsTheLoading() {
        OrderConfirmActivity confirm = confirm(0);
        click(confirm, R.id.redEnvelope);
        OrderRedList2Activity red = follow(confirm, OrderRedList2Activity.class);
        final RecyclerView list = (RecyclerView) red.findViewById(R.id.orderRed_recycler);
        waitFor(() -> list.getChildCount() > 0);
        // Scrolls past the end and pulls up 400 px. The test passes once the list's translation
        // returns to 0, meaning the load-more has ended.
        list.scrollBy(0, 100000);
        drag(red.findViewById(R.id.orderRed_swipe), -400);
        waitFor(() -> list.getTranslationY() == 0);
    }

    @Test
    public void payingWithTheBalanceIssuesTheCodes() {
        OrderConfirmActivity confirm = confirm(0);
        JsonObject order = submit(confirm);
        // Status "0" is the unpaid order; a balance payment turns it into "1".
        assertEquals("0", order.get("status").getAsString());
        pay(confirm, "123456", "支付成功");
        follow(confirm, PurchaseSuccessActivity.class);
        assertEquals("1", order.get("status").getAsString());
        assertEquals(1, codes(order).size());
        assertEquals(1000 - 79, server.db.get("users", "userId", "10001").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void aWrongPasswordLowBalanceOrNoPasswordLeavesTheOrderUnpaid() {
        JsonObject user = server.db.get("users", "userId", "10001");
        OrderConfirmActivity confirm = confirm(0);
        JsonObject order = submit(confirm);
        // Three failures on the same order: a wrong password, a balance of 50 (below 79), and an
        // empty password hash. The hash is restored afterwards so the user row is left as it was
        // found.
        pay(confirm, "654321", "支付密码错误");
        user.addProperty("balance", 50);
        pay(confirm, "123456", "余额不足，请先充值");
        String hash = user.get("payPasswordHash").getAsString();
        user.addProperty("payPasswordHash", "");
        pay(confirm, "123456", "请先设置支付密码");
        user.addProperty("payPasswordHash", hash);
        assertEquals("0", order.get("status").getAsString());
        // No started activity means the success screen never opened.
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaid() {
        OrderConfirmActivity confirm = confirm(0);
        JsonObject order = submit(confirm);
        channel(confirm, "微信支付");
        click(confirm, R.id.submit);
        waitForToast("支付未完成");
        // Clears the recorded toasts so the second wait is met only by the Alipay attempt.
        ShadowToast.reset();
        channel(confirm, "支付宝");
        click(confirm, R.id.submit);
        waitForToast("支付未完成");
        assertEquals("0", order.get("status").getAsString());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void theSuccessScreenShowsTheCodesAndSharesAnEnvelope() throws Exception {
        PurchaseSuccessActivity done = buy();
        List<JsonObject> orders = server.db.table("orders");
        List<JsonObject> codes = codes(orders.get(orders.size() - 1));
        String first = codes.get(0).get("code").getAsString(), second = codes.get(1).get("code").getAsString();
        assertEquals("蜀味火锅(文三路店)", text(done, R.id.orderBusinessName));
        assertEquals("100元代金券", text(done, R.id.orderCoupons));
        assertEquals("共2张", text(done, R.id.common));
        assertEquals("￥158.00", text(done, R.id.purchaseAmount));
        // The code is grouped in threes: a space follows each run of three digits that does not
        // end the string, so 123456789 becomes "123 456 789".
        assertEquals("劵码: " + first.replaceAll("(\\d{3})(?!$)", "$1 "), text(done, R.id.textView));
        assertEquals(first, qr((ImageView) done.findViewById(R.id.i_vx)));

        // `couponLin` opens a popup that lists both codes. Tapping the second closes the popup and
        // switches the QR to that code.
        click(done, R.id.couponLin);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        final RecyclerView list = (RecyclerView) popup.getContentView().findViewById(R.id.code_recycler);
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.code).performClick();
        assertFalse(popup.isShowing());
        assertEquals(second, qr((ImageView) done.findViewById(R.id.i_vx)));

        // Walks a copy, so a click that dismisses a dialog does not alter the list being iterated.
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (d instanceof MyAdvertisementView) d.findViewById(R.id.advertisement_get).performClick();
        }
        waitForToast("成功了");
        ShadowToast.reset();
        click(done, R.id.grabRedEnvelope);
        waitForToast("成功了");
    }

    @Test
    public void leavingTheSuccessScreenClosesItsSocketAndComingBackWatchesAgain() throws Exception {
        // The socket is taken before buying, so connections opened by the success screen can be
        // seen on it.
        final CouponSocket socket = server.socket;
        PurchaseSuccessActivity done = buy();
        List<JsonObject> orders = server.db.table("orders");
        final List<JsonObject> codes = codes(orders.get(orders.size() - 1));
        waitFor(() -> watched(socket, codes.get(0)));
        // Pausing must drop every connection; resuming must register the coupon again. After that,
        // the merchant's redemption still reaches the screen as the 核销成功 toast.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(done);
        waitFor(() -> socket.getConnections().isEmpty());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(done);
        waitFor(() -> watched(socket, codes.get(0)));
        // Only the request matters; the response is closed unread.
        new URL(server.url() + "/v1/s-1/merchant/verifyCoupon?couponCode=" + codes.get(0).get("code").getAsString()).openStream().close();
        waitForToast("核销成功");
    }

    @Test
    public void theMerchantRedeemingTheCodeOpensWriteSuccess() throws Exception {
        final CouponSocket socket = server.socket;
        // The app is started as the README has it: its socket address is the setting volumebaa.socket.
        assertEquals(socket.url(), RequestUrl.socketUrl);
        PurchaseSuccessActivity done = buy();
        List<JsonObject> orders = server.db.table("orders");
        JsonObject order = orders.get(orders.size() - 1);
        final List<JsonObject> codes = codes(order);
        waitFor(() -> watched(socket, codes.get(0)));
        new URL(server.url() + "/v1/s-1/merchant/verifyCoupon?couponCode=" + codes.get(0).get("code").getAsString()).openStream().close();
        waitForToast("核销成功");
        // A redemption carrying an order opens the write-success screen with that orderId as
        // `dataId`.
        WriteSuccessActivity write = follow(done, WriteSuccessActivity.class);
        assertEquals("蜀味火锅(文三路店)", text(write, R.id.shopName));
        assertEquals(order.get("orderId").getAsString(), write.getIntent().getStringExtra("dataId"));

        // A redeemed code the server names no order for: the screen tells it and stays.
        ShadowToast.reset();
        // A second purchase, with the list refilled with its codes while the same list object
        // stays in use for the lambdas.
        done = buy();
        codes.clear();
        codes.addAll(codes(orders.get(orders.size() - 1)));
        waitFor(() -> watched(socket, codes.get(0)));
        // The code is marked redeemed with an empty orderId directly in the db, so the screen
        // learns of it only through its next query.
        codes.get(0).addProperty("status", "1");
        codes.get(0).addProperty("orderId", "");
        // The screen asks again 5 s after each answer.
        waitFor(() -> {
            // Each pass advances the main looper by one second until the re-query has shown the
            // toast.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "核销成功".equals(ShadowToast.getTextOfLatestToast());
        });
        // With no orderId, no write-success screen may be started.
        assertNull(shadowOf(done).getNextStartedActivity());
    }
}
