/*
 * Drives the message screen in Robolectric against the stub server's database. Helpers open the
 * screen from the "me" tab, wait for its list, lay the list out so rows exist as children, and tap
 * a row into its detail screen, whose WebView content is checked against the stored message. The
 * tests cover the system and discount tabs, a discount tab that needs a located area code, and a
 * discount answer that arrives after the system tab is picked again. They also cover the image
 * bridge of both detail screens and which push broadcast the receiver keeps in its static field.
 */
package cn.mitanor.volumebaa;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import cn.mitanor.stubserver.Db;
import cn.mitanor.volumebaa.bean.GetDiscountPushBean;
import cn.mitanor.volumebaa.jpush.MyReceiver;
import cn.mitanor.volumebaa.view.MainActivity;
import cn.mitanor.volumebaa.view.activity.main.details.StoreDetailsActivity;
import cn.mitanor.volumebaa.view.activity.main.message.MessageActivity;
import cn.mitanor.volumebaa.view.activity.main.message.MessageInFo1Activity;
import cn.mitanor.volumebaa.view.activity.main.message.MessageInFoActivity;
import cn.mitanor.volumebaa.view.fragment.base.FragmentMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends AppTest {

    /**
     * Waits until the adapter holds exactly one item per title. It then lays the list out in a
     * 1000x3000 box so getChildAt returns bound rows, because without the layout there are no
     * children. Titles are compared row by row, so they must be given top to bottom.
     */
    private static RecyclerView shown(MessageActivity a, final String... titles) {
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.message_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == titles.length);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.msgTitle)).getText().toString());
        }
        return list;
    }

    /** Taps a row and waits for the message's content in the screen it opens. */
    private static <T extends Activity> T openRow(MessageActivity messages, RecyclerView list, int row, Class<T> screen, String id) {
        list.getChildAt(row).findViewById(R.id.message).performClick();
        // follow builds the screen the tap started, as MyTabTest.open does after its click.
        T details = follow(messages, screen);
        final ShadowWebView web = shadowOf((WebView) details.findViewById(R.id.webView));
        // The detail screen loads its HTML after starting, so reading the last loadDataWithBaseURL
        // call before it is non-null would fail.
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        // Strips tags from the stored content and keeps its first four characters, so the check
        // does not depend on the markup the screen wraps around the text; substring throws if
        // fewer than four characters remain.
        String text = Db.str(server.db.get("messages", "id", id), "content").replaceAll("<[^>]*>", "").substring(0, 4);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains(text));
        return details;
    }

    @Test
    public void systemAndDiscountMessagesOpenTheirDetails() {
        // With user 10001 stored, the system tab lists that user's three messages.
        MainActivity main = MyTabTest.myTab("10001").get();
        MessageActivity messages = MyTabTest.open(main, R.id.myMessage, MessageActivity.class);
        RecyclerView list = shown(messages, "推广奖励已发放", "系统维护通知", "欢迎来到咩咩卷");
        // Row 0 is message 4 in the stub database, and a system message opens
        // MessageInFo1Activity.
        openRow(messages, list, 0, MessageInFo1Activity.class, "4");

        // The discount tab needs the area code FragmentMain sets once location resolves; clicking
        // earlier takes the no-location branch tested below.
        waitFor(() -> FragmentMain.adCode.equals("330106"));
        click(messages, R.id.preferentialMessage);
        list = shown(messages, "悠然足道足疗60分钟88元", "杭州春季美食节开幕", "甜心甜品屋双人甜品39.9元", "蜀味火锅：79元抢100元代金券");
        // On the discount tab, row 1 (message 7) opens MessageInFo1Activity, while row 0 (message
        // 9) opens MessageInFoActivity, which shows a shop.
        openRow(messages, list, 1, MessageInFo1Activity.class, "7");
        MessageInFoActivity offer = openRow(messages, list, 0, MessageInFoActivity.class, "9");
        String shop = Db.str(server.db.get("merchants", "merchantId", "7"), "name");
        // The shop name fills in after the content, so the test waits for merchant 7's name before
        // tapping the shop info.
        waitFor(() -> ((TextView) offer.findViewById(R.id.shopName)).getText().toString().equals(shop));
        offer.findViewById(R.id.shopInfo).performClick();
        Intent store = shadowOf(offer).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), store.getComponent().getClassName());
        // The store screen receives the merchant id under the shopId extra.
        assertEquals("7", store.getStringExtra("shopId"));
    }

    @Test
    public void discountMessagesNeedTheLocatedArea() {
        // An empty id stores no user, and the system tab then lists two messages.
        MainActivity main = MyTabTest.myTab("").get();
        MessageActivity messages = MyTabTest.open(main, R.id.myMessage, MessageActivity.class);
        shown(messages, "系统维护通知", "欢迎来到咩咩卷");
        // Clearing the static area code forces the discount tab into its relocate toast.
        FragmentMain.adCode = "";
        click(messages, R.id.preferentialMessage);
        waitForToast("请重新获取位置");
    }

    @Test
    public void anOfferAnswerAfterTheSystemTabIsPickedIsDropped() {
        MainActivity main = MyTabTest.myTab("10001").get();
        MessageActivity messages = MyTabTest.open(main, R.id.myMessage, MessageActivity.class);
        waitFor(() -> FragmentMain.adCode.equals("330106"));
        // The discount tab is tapped without waiting for its answer, and the system tab is picked
        // straight after, so the discount request can still be pending.
        messages.findViewById(R.id.preferentialMessage).performClick();
        click(messages, R.id.systemMessage);
        shown(messages, "推广奖励已发放", "系统维护通知", "欢迎来到咩咩卷");
        GetDiscountPushBean late = new GetDiscountPushBean();
        late.setTitle("杭州春季美食节开幕");
        // A discount answer delivered through the success callback after the switch must leave the
        // system rows in place, which the next shown call checks.
        messages.getGetDiscountPush_success(Collections.singletonList(late));
        shown(messages, "推广奖励已发放", "系统维护通知", "欢迎来到咩咩卷");
    }

    @Test
    public void anImageTapInAMessageOpensTheImage() {
        // A bare Activity hosts both bridges, so the intents they start are read from it.
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        String image = server.url() + "/static/img/message.png";
        new MessageInFoActivity.JavaScriptInterface(host).openImage(image);
        new MessageInFo1Activity.JavaScriptInterface(host).openImage(image);
        // assertOpensToView is checked once for each of the two openImage calls.
        for (int i = 0; i < 2; i++) {
            assertOpensToView(host, image);
        }
    }

    @Test
    public void aReceivedNotificationIsKeptAndOtherBroadcastsLeaveIt() {
        // MyReceiver.MESSAGE is static and keeps its value across tests, so it is reset first.
        MyReceiver.MESSAGE = null;
        String[] actions = {JPushInterface.ACTION_REGISTRATION_ID, JPushInterface.ACTION_MESSAGE_RECEIVED,
                JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.ACTION_NOTIFICATION_OPENED};
        // Each broadcast carries its own action as the alert text, so MESSAGE names the action
        // that last stored it, and idle runs the receiver before the next send. The final value is
        // the notification-received action even though the opened action is sent after it.
        for (String action : actions) {
            context().sendBroadcast(new Intent(action).addCategory(context().getPackageName())
                    .putExtra(JPushInterface.EXTRA_ALERT, action).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "regid"));
            idle();
        }
        assertEquals(JPushInterface.ACTION_NOTIFICATION_RECEIVED, MyReceiver.MESSAGE);
    }
}
