/*
 * Drives the orders tab of the main screen and the order screens it leads to, against a stub
 * server whose tables the tests read and edit directly. Each test stores a user id, opens the tab
 * with ordersTab, and then either picks a status filter or pulls the list. It then opens a row and
 * follows the started screens with follow, checking their text through rows and text. Changing
 * server.db rows while a screen is open lets a test make the server refuse or accept the next
 * request without rebuilding the screen.
 */
package cn.mitanor.volumebaa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.view.MainActivity;
import cn.mitanor.volumebaa.view.activity.CodeLogonActivity;
import cn.mitanor.volumebaa.view.activity.main.confirm.PurchaseSuccessActivity;
import cn.mitanor.volumebaa.view.activity.order.ApplyRefundActivity;
import cn.mitanor.volumebaa.view.activity.order.OrderDetailsActivity;
import cn.mitanor.volumebaa.view.activity.order.RefundProgressActivity;
import cn.mitanor.volumebaa.view.dialog.IsLoginDialog;
import cn.mitanor.volumebaa.view.web.InvitationCodeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends AppTest {

    /** Starts the main screen with the given user stored ("" for none) and shows the orders tab. */
    private static ActivityController<MainActivity> ordersTab(String userId) {
        // Uses commit rather than apply so the id is written before the activity below starts and
        // reads it; an empty string stands for no logged-in user.
        context().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("userId", userId).commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        // With no user there are no orders to wait for, because the tab shows a login dialog
        // instead, so the wait is skipped.
        click(main.get(), R.id.order_btn);
        // The first list (all orders) must be in before a filter is picked, or it could replace the filtered one.
        if (!userId.isEmpty()) {
            waitFor(() -> ((RecyclerView) tab(R.id.order_recycler)).getAdapter().getItemCount() > 0);
        }
        return main;
    }

    /** The text each row of a list shows. */
    private static List<String> rows(Activity activity, int id) {
        // Each row is bound into a fresh holder instead of being read from the laid-out children,
        // so rows outside the visible area are read as well. View type 0 is passed for every
        // position. Line breaks become spaces, which is why the expected texts join a row's lines
        // with spaces.
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            rows.add(visibleText(holder.itemView).trim().replace('\n', ' '));
        }
        return rows;
    }

    /** Waits until the list has as many rows as starts, each beginning with its text. */
    private static void waitForRows(final Activity activity, final int id, final String... starts) {
        // The prefixes are compared only once the count matches, and the whole check runs again on
        // each poll. For example, six rows against one expected prefix skip the loop and return
        // false until a filter's reply replaces the list.
        waitFor(() -> {
            List<String> rows = rows(activity, id);
            for (int i = 0; i < rows.size() && rows.size() == starts.length; i++) {
                if (!rows.get(i).startsWith(starts[i])) {
                    return false;
                }
            }
            return rows.size() == starts.length;
        });
    }

    private static <T extends Activity> T openRow(Activity from, int position, Class<T> next) {
        RecyclerView list = (RecyclerView) from.findViewById(R.id.order_recycler);
        // A holder exists only for a laid-out position, so the list is scrolled there and the main
        // looper idled before the lookup; otherwise findViewHolderForAdapterPosition would return
        // null.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return follow(from, next);
    }

    /** A view of the orders tab (the other tabs have views of the same ids). */
    private static View tab(int id) {
        // Index 2 of mFragments is the orders tab; looking the id up on the activity could hit a
        // same-id view of another tab.
        return MainActivity.mFragments[2].getView().findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void addOrders(int from, int to, String userId) {
        for (int i = from; i <= to; i++) {
            // Order "4" serves as the template. deepCopy keeps it unchanged while each clone gets
            // its own id of 100 + i and a creation day of 10 + i, so i = 13 gives id 113 on day
            // 23.
            JsonObject o = server.db.get("orders", "orderId", "4").deepCopy();
            o.addProperty("orderId", String.valueOf(100 + i));
            o.addProperty("userId", userId);
            o.addProperty("createTime", "2019-04-" + (10 + i) + " 10:00");
            server.db.add("orders", o);
        }
    }

    @Test
    public void ordersByStatus() {
        MainActivity main = ordersTab("10001").get();
        // User 10001 has six orders across every status; each filter button below must narrow the
        // list to the matching rows only. The first row is checked in full and the others by shop
        // and status.
        waitForRows(main, R.id.order_recycler, "江南茶饮 已退款 招牌奶茶两杯 共1张  合计：￥19.9 下单时间：2019-03-18 15:02",
                "星光KTV 已取消", "湖畔小厨(湖滨店) 待付款", "咩咩影城 待使用", "甜心甜品屋 已使用", "蜀味火锅(文三路店) 待使用");
        click(main, R.id.order_unpaid);
        waitForRows(main, R.id.order_recycler, "湖畔小厨(湖滨店) 待付款 50元代金券 共1张  合计：￥42.0");
        click(main, R.id.order_unused);
        waitForRows(main, R.id.order_recycler, "咩咩影城 待使用", "蜀味火锅(文三路店) 待使用");
        click(main, R.id.order_used);
        waitForRows(main, R.id.order_recycler, "甜心甜品屋 已使用");
        click(main, R.id.order_refund);
        waitForRows(main, R.id.order_recycler, "江南茶饮 已退款");
    }

    @Test
    public void logInFirstThenNoOrdersThenRefreshAndLoadMore() {
        MainActivity main = ordersTab("").get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without a stored user the tab shows the login dialog, and its button starts the code
        // login screen.
        assertTrue(dialog instanceof IsLoginDialog && dialog.isShowing());
        dialog.findViewById(R.id.login_go).performClick();
        assertEquals(CodeLogonActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Sets the user id directly instead of logging in, so the next tap of the all-orders
        // filter loads that user's orders; user 10002 has none, so the empty view shows and the
        // list container is gone.
        UserId.userIdFeng = "10002";
        click(main, R.id.order_all);
        waitFor(() -> tab(R.id.wushujuLinear).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab(R.id.youLinear).getVisibility());

        addOrders(1, 12, "10002");
        click(main, R.id.order_all);
        // Twelve orders exist but only ten rows arrive, so the first load is one page of ten.
        waitFor(() -> rows(main, R.id.order_recycler).size() == 10);
        addOrders(13, 13, "10002");
        // A downward drag refreshes from the first page. The thirteenth order, added after the
        // first load, then comes first with day 23, and the count stays at ten because only one
        // page is fetched again.
        drag(main.findViewById(R.id.order_swipe), 300);
        waitFor(() -> rows(main, R.id.order_recycler).get(0).endsWith("2019-04-23 10:00"));
        assertEquals(10, rows(main, R.id.order_recycler).size());

        RecyclerView list = (RecyclerView) main.findViewById(R.id.order_recycler);
        // Loading more needs the list scrolled to its last row before the upward drag.
        list.scrollToPosition(9);
        idle();
        drag(main.findViewById(R.id.order_swipe), -300);
        // The second page adds the remaining three, so thirteen rows end with the oldest order,
        // day 11.
        waitFor(() -> rows(main, R.id.order_recycler).size() == 13);
        assertTrue(rows(main, R.id.order_recycler).get(12).endsWith("2019-04-11 10:00"));
        list.scrollToPosition(12);
        idle();
        drag(main.findViewById(R.id.order_swipe), -300);
        // A further load at the end brings nothing new: a toast says there are no more orders and
        // the count stays thirteen.
        waitForToast("没有更多订单了");
        assertEquals(13, rows(main, R.id.order_recycler).size());
    }

    @Test
    public void detailsShowCodesAndRefundStepsAndOpenTheQrCodes() {
        MainActivity main = ordersTab("10001").get();
        click(main, R.id.order_unused);
        waitForRows(main, R.id.order_recycler, "咩咩影城", "蜀味火锅(文三路店)");
        // Row 0 of the unused filter is the cinema order; its details list each coupon code with
        // its own state and the refund steps already taken on it.
        OrderDetailsActivity details = openRow(main, 0, OrderDetailsActivity.class);
        waitForRows(details, R.id.coupon_recycler, "券码：5273 0194 6682 已退款", "券码：5273 0194 6699 可使用", "券码：5273 0194 6705 可使用");
        assertEquals(Arrays.asList("申请退款 退款原因：计划有变 2019-03-17 09:30", "审核通过 平台已同意退款1张券 2019-03-17 10:05",
                "退款成功 28.23元已退回账户余额 2019-03-17 10:05"), rows(details, R.id.refund_recycler));
        assertEquals("咩咩影城 2D电影票 待使用", text(details, R.id.shopName) + " " + text(details, R.id.couponName) + " " + text(details, R.id.status));
        assertTrue(text(details, R.id.orderInfo).contains("数量：3张\n红包抵扣：￥5.0\n实付金额：￥84.7"));
        // The order is paid, so the cancel button stays hidden.
        assertEquals(View.GONE, details.findViewById(R.id.cancelOrder).getVisibility());

        click(details, R.id.lookCoupon);
        Intent qr = shadowOf(details).getNextStartedActivity();
        assertEquals(PurchaseSuccessActivity.class.getName(), qr.getComponent().getClassName());
        // The coupon button opens the purchase-success screen with order id 3 and shop id 6 as
        // extras.
        assertEquals("3 6", qr.getStringExtra("orderId") + " " + qr.getStringExtra("shopId"));
    }

    @Test
    public void cancelAnUnpaidOrderButNotAPaidOne() {
        ActivityController<MainActivity> main = ordersTab("10001");
        click(main.get(), R.id.order_unpaid);
        waitForRows(main.get(), R.id.order_recycler, "湖畔小厨(湖滨店) 待付款");
        OrderDetailsActivity details = openRow(main.get(), 0, OrderDetailsActivity.class);
        // Order 4 is the unpaid one, so its details offer cancelling and hide the refund button.
        waitFor(() -> details.findViewById(R.id.cancelOrder).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, details.findViewById(R.id.applyRefund).getVisibility());

        JsonObject order = server.db.get("orders", "orderId", "4");
        // Marking the order paid on the server after the screen has loaded makes the cancel
        // request fail; the screen shows the server's message and stays open.
        order.addProperty("status", "1");
        click(details, R.id.cancelOrder);
        waitForToast("只有未支付的订单可以取消");
        assertFalse(details.isFinishing());

        order.addProperty("status", "0");
        // With the status back to unpaid the cancel succeeds and closes the screen, and the test
        // expects promotion 3's stock to read 301 afterwards.
        click(details, R.id.cancelOrder);
        waitForToast("订单已取消");
        assertTrue(details.isFinishing());
        assertEquals("301", server.db.get("promotions", "id", "3").get("stock").getAsString());
        // Pausing and resuming the main screen reloads the unpaid filter, which is now empty.
        main.pause().resume();
        waitFor(() -> tab(R.id.wushujuLinear).getVisibility() == View.VISIBLE);
    }

    @Test
    public void refundTheTickedUnusedCoupons() {
        MainActivity main = ordersTab("10001").get();
        click(main, R.id.order_unused);
        waitForRows(main, R.id.order_recycler, "咩咩影城", "蜀味火锅(文三路店)");
        // Row 1 of the unused filter is the hot-pot order; its refund screen starts with both
        // coupon codes ticked, 158.00 in all.
        OrderDetailsActivity details = openRow(main, 1, OrderDetailsActivity.class);
        waitFor(() -> details.findViewById(R.id.applyRefund).getVisibility() == View.VISIBLE);
        click(details, R.id.applyRefund);
        ApplyRefundActivity apply = follow(details, ApplyRefundActivity.class);
        waitFor(() -> text(apply, R.id.refundAmount).equals("退款金额：￥158.00"));
        LinearLayout coupons = (LinearLayout) apply.findViewById(R.id.coupons);
        assertEquals("券码：305128449716\n券码：305128449723\n", visibleText(coupons));

        click(apply, R.id.refundHelp);
        final Intent[] help = new Intent[1];
        // The help page may open only after a request returns, so the started intent is peeked on
        // each poll without being consumed until one with a component appears.
        waitFor(() -> (help[0] = shadowOf(apply).peekNextStartedActivity()) != null && help[0].getComponent() != null);
        assertEquals(InvitationCodeActivity.class.getName(), help[0].getComponent().getClassName());
        assertTrue(help[0].getStringExtra("url").endsWith("/v1/s-1/page/refundHelp"));

        // Unticking the second coupon halves the amount: 158.00 for two coupons becomes 79.00 for
        // one.
        coupons.getChildAt(1).performClick();
        assertEquals("退款金额：￥79.00", text(apply, R.id.refundAmount));
        ((EditText) apply.findViewById(R.id.reason)).setText("计划有变");
        JsonObject code = server.db.get("couponCodes", "couponId", "1");
        // Marking the ticked coupon used on the server makes the submit fail with the server's
        // message while the screen stays open.
        code.addProperty("status", "1");
        click(apply, R.id.submit);
        waitForToast("券码已使用或已退款");

        code.addProperty("status", "0");
        click(apply, R.id.submit);
        waitForToast("退款申请已提交");
        RefundProgressActivity progress = follow(apply, RefundProgressActivity.class);
        waitForRows(progress, R.id.refund_recycler, "申请退款 退款原因：计划有变", "审核通过 平台已同意退款1张券", "退款成功 79元已退回账户余额");
        // After the refund the ticked coupon's status is "2" and the unticked one's is still "0".
        assertEquals("2 0", code.get("status").getAsString() + " " + server.db.get("couponCodes", "couponId", "2").get("status").getAsString());

        // Back on the details, the order's new refund can be followed.
        assertEquals(View.GONE, details.findViewById(R.id.refundProgress).getVisibility());
        // The details screen fetches the order again on resume, which is when its refund-progress
        // button appears.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(details);
        waitFor(() -> details.findViewById(R.id.refundProgress).getVisibility() == View.VISIBLE);
        click(details, R.id.refundProgress);
        // The button opens the progress screen with the id of the newest refund row, the one just
        // submitted.
        assertEquals(server.db.table("refunds").get(server.db.table("refunds").size() - 1).get("orderRefundId").getAsString(),
                follow(details, RefundProgressActivity.class).getIntent().getStringExtra("orderRefundId"));
    }

    @Test
    public void followARefund() {
        MainActivity main = ordersTab("10001").get();
        click(main, R.id.order_refund);
        // Only the tea-shop order is refunded, so it is row 0 of the refund filter.
        waitForRows(main, R.id.order_recycler, "江南茶饮 已退款");
        OrderDetailsActivity details = openRow(main, 0, OrderDetailsActivity.class);
        waitFor(() -> details.findViewById(R.id.refundProgress).getVisibility() == View.VISIBLE);
        click(details, R.id.refundProgress);
        RefundProgressActivity progress = follow(details, RefundProgressActivity.class);
        waitForRows(progress, R.id.refund_recycler, "申请退款 退款原因：买错了 2019-03-18 16:00", "审核通过", "退款成功 19.9元已退回账户余额");
        assertEquals("退款金额：￥19.9\n退款原因：买错了\n申请时间：2019-03-18 16:00", text(progress, R.id.refundInfo));
    }
}
