/*
 * Tests the "me" tab of the main screen and supplies the helpers other test classes use to reach
 * it. myTab stores a user id and phone in the user_info preferences, builds MainActivity and
 * switches to the tab. open taps an entry and builds the screen that tap started. The tests cover
 * the entries with and without a user, feedback, the franchise and agent web pages, reviews, and
 * the red-envelope list with its tap and pull-up. They also cover the tab fragment's progress
 * dialog.
 */
package cn.mitanor.volumebaa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.mitanor.stubserver.Db;
import cn.mitanor.volumebaa.view.MainActivity;
import cn.mitanor.volumebaa.view.activity.CodeLogonActivity;
import cn.mitanor.volumebaa.view.activity.main.confirm.OrderRedListActivity;
import cn.mitanor.volumebaa.view.activity.main.message.MessageActivity;
import cn.mitanor.volumebaa.view.activity.my.MyCollectionActivity;
import cn.mitanor.volumebaa.view.activity.my.MyInformationActivity;
import cn.mitanor.volumebaa.view.activity.my.SetUpActivity;
import cn.mitanor.volumebaa.view.activity.my.SwitchAgentActivity;
import cn.mitanor.volumebaa.view.fragment.base.BaseFragment;
import cn.mitanor.volumebaa.view.web.InvitationCodeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyTabTest extends AppTest {

    /** Starts the main screen with the given user stored ("" for none) and shows the "me" tab. */
    static ActivityController<MainActivity> myTab(String userId) {
        // The phone is looked up in the stub users table. commit writes synchronously, so both
        // values are in place before MainActivity is built below.
        context().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("userId", userId)
                .putString("phone", Db.str(server.db.get("users", "userId", userId), "phone")).commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        // Starts made while MainActivity sets up are cleared, so getNextStartedActivity in a test
        // sees only what its own taps start.
        shadowOf(main.get()).clearNextStartedActivities();
        // more_btn switches to the "me" tab.
        click(main.get(), R.id.more_btn);
        return main;
    }

    /** Taps an entry and starts the screen it opens. */
    static <T extends Activity> T open(Activity from, int entry, Class<T> screen) {
        click(from, entry);
        return follow(from, screen);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void tabShowsTheUserAndOpensTheUsersScreens() {
        final MainActivity main = myTab("10001").get();
        // The name loads after start, so the test waits for user 10001's name.
        waitFor(() -> text(main, R.id.myName).equals("咩咩小羊"));
        Object[][] entries = {{R.id.myInformation, MyInformationActivity.class}, {R.id.myCollection, MyCollectionActivity.class},
                {R.id.myRed, OrderRedListActivity.class}, {R.id.myMessage, MessageActivity.class},
                {R.id.mySetUp, SetUpActivity.class}};
        // Each entry starts its screen, and one read of the started-activity queue per click
        // checks its class.
        for (Object[] e : entries) {
            click(main, (Integer) e[0]);
            assertEquals(((Class<?>) e[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The agent screen is built fully and must not finish itself for user 10001.
        SwitchAgentActivity agent = open(main, R.id.myAgent, SwitchAgentActivity.class);
        assertFalse(agent.isFinishing());
    }

    @Test
    public void withoutAUserTheEntriesAskToLogIn() {
        MainActivity main = myTab("").get();
        // With no stored user, the tab shows the not-logged-in name.
        assertEquals("未登录", text(main, R.id.myName));
        // Each of these entries shows a login dialog and starts nothing; each dialog is dismissed
        // before the next entry is tried.
        for (int entry : new int[]{R.id.myInformation, R.id.myCollection, R.id.myRed, R.id.myAgent, R.id.myComment, R.id.feedback}) {
            click(main, entry);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(null, shadowOf(main).getNextStartedActivity());
            ShadowDialog.getLatestDialog().dismiss();
        }
        click(main, R.id.myInformation);
        // The dialog's login button leads to CodeLogonActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.login_go).performClick();
        follow(main, CodeLogonActivity.class);
        // Clears that start, so the queue holds only what the next two taps start.
        shadowOf(main).clearNextStartedActivities();
        // The message and settings entries open even without a user.
        open(main, R.id.myMessage, MessageActivity.class);
        open(main, R.id.mySetUp, SetUpActivity.class);
    }

    @Test
    public void feedbackIsSentAndEmptyFeedbackRefused() {
        MainActivity main = myTab("10001").get();
        EditText content = (EditText) main.findViewById(R.id.feedbackContent);
        // With the content field empty, the send is refused with a toast.
        click(main, R.id.feedback);
        waitForToast("请输入反馈内容");
        content.setText("希望多些火锅店");
        click(main, R.id.feedback);
        waitForToast("提交成功，感谢您的反馈");
        // A successful send clears the field and stores the text in a feedback row for user 10001.
        assertEquals("", content.getText().toString());
        assertEquals("希望多些火锅店", Db.str(server.db.get("feedback", "userId", "10001"), "content"));
    }

    @Test
    public void franchiseAndAgentPagesOpen() {
        MainActivity main = myTab("").get();
        int[] entries = {R.id.myJoin, R.id.agentPage};
        String[] titles = {"商户入驻", "代理介绍"};
        for (int i = 0; i < 2; i++) {
            click(main, entries[i]);
            // A one-element array lets the lambda keep the intent it polled, since locals used in
            // a lambda must be effectively final.
            final Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
            // The web page activity is built from the captured intent, and its rendered text must
            // include the expected title.
            InvitationCodeActivity page = Robolectric.buildActivity(InvitationCodeActivity.class, next[0]).setup().get();
            assertTrue(visibleText(page.getWindow().getDecorView()).contains(titles[i]));
            // Index 0 is the franchise entry with the join path, and index 1 the agent entry with
            // the agent path.
            assertTrue(next[0].getStringExtra("url").endsWith(i == 0 ? "/v1/s-1/page/join" : "/v1/s-1/page/agent"));
        }
    }

    @Test
    public void myReviewsAreListedOrSaidToBeNone() {
        final MainActivity main = myTab("10001").get();
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.comment_recycler);
        click(main, R.id.myComment);
        // User 10001 has three reviews in the stub data.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertTrue(visibleText(list).contains(Db.str(server.db.get("reviews", "userId", "10001"), "commentContent")));

        // The first activity is finished before a second MainActivity is built for user 10004,
        // whose reviews tap gives the empty toast.
        main.finish();
        MainActivity other = myTab("10004").get();
        click(other, R.id.myComment);
        waitForToast("暂无评价");
    }

    @Test
    public void aRedEnvelopeTapReturnsToTheNearbyHomePage() {
        ActivityController<MainActivity> main = myTab("10001");
        final OrderRedListActivity red = open(main.get(), R.id.myRed, OrderRedListActivity.class);
        final RecyclerView list = (RecyclerView) red.findViewById(R.id.orderRed_recycler);
        // The list must hold one row per envelope the database has for user 10001.
        waitFor(() -> list.getAdapter().getItemCount() == server.db.all("envelopes", "userId", "10001").size());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        list.getChildAt(0).findViewById(R.id.orderRed).performClick();
        Intent back = shadowOf(red).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The started intent is delivered to the existing MainActivity as a new intent. After
        // idling, fragment 0 shows, fragment 3 (the tab myTab opened) is hidden, and the nearby
        // tab is selected.
        main.newIntent(back);
        idle();
        assertFalse(MainActivity.mFragments[0].isHidden());
        assertTrue(MainActivity.mFragments[3].isHidden());
        assertTrue(main.get().findViewById(R.id.nearbyTab).isSelected());
    }

    @Test
    public void aSecondProgressDialogOfTheTabClosesTheFirst() {
        myTab("10001");
        // Fragment 3 is the "me" tab's fragment.
        BaseFragment me = (BaseFragment) MainActivity.mFragments[3];
        me.showProgressDialog("加载中", true);
        Dialog first = ShadowDialog.getLatestDialog();
        // Showing a second dialog must close the first, so a single dismiss leaves neither
        // showing.
        me.showProgressDialog("加载中", true);
        me.dismissProgressDialog();
        assertFalse(first.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pullingUpTheRedEnvelopesEndsTheLoading() {
        final OrderRedListActivity red = open(myTab("10001").get(), R.id.myRed, OrderRedListActivity.class);
        final RecyclerView list = (RecyclerView) red.findViewById(R.id.orderRed_recycler);
        // Waits until rows are laid out, then scrolls far past the end so the drag below is a
        // pull-up at the bottom.
        waitFor(() -> list.getChildCount() > 0);
        list.scrollBy(0, 100000);
        drag(red.findViewById(R.id.orderRed_swipe), -400);
        // The loading has ended once the list's vertical translation is back to zero.
        waitFor(() -> list.getTranslationY() == 0);
    }
}
