/*
 * Drives the discover tab of `MainActivity` against the stub server, comparing what is shown with
 * rows of `server.db`. `openFeed` optionally stores a login, starts the app, taps the tab and
 * waits for today's four articles; it also fills `main` and `feed`, which `card`, `openCard`,
 * `loadMore` and `pullUp` need. `card` scrolls the feed to find an article by title, and
 * `openCard` taps it and follows the article screen the app starts. Likes, comments and
 * collections are checked by counting rows per articleId in the server tables.
 */
package cn.mitanor.volumebaa;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.mitanor.volumebaa.view.MainActivity;
import cn.mitanor.volumebaa.view.activity.CodeLogonActivity;
import cn.mitanor.volumebaa.view.activity.find.FindOneActivity;
import cn.mitanor.volumebaa.view.activity.find.FindThreeActivity;
import cn.mitanor.volumebaa.view.activity.find.FindTwoActivity;
import cn.mitanor.volumebaa.view.activity.main.details.StoreDetailsActivity;
import cn.mitanor.stubserver.StubServer;
import cn.mitanor.volumebaa.view.fragment.base.FragmentFind;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The discover tab: the article feed, the three article screens, likes, comments, collecting, sharing. */
public class FindTest extends AppTest {
    /**
     * Article ids follow from the assertions below: LUNCH is article 4, FIRE is 3, FISH is 1 and
     * FLOWERS is 2.
     */
    private static final String LUNCH = "打工人的午餐：十五元吃饱吃好", FIRE = "这家火锅店的毛肚是现切的",
            FISH = "湖滨人气杭帮菜，西湖醋鱼值得排队", FLOWERS = "杭州春日赏花路线，一天走完不累";
    private MainActivity main;
    private RecyclerView feed;

    @Before
    public void todayTab() {
        // Set before each test so every test starts on the today tab, which `openFeed` expects
        // with four articles.
        FragmentFind.advertorialTyp = "1";
    }

    /** Starts the app (logged in as 10001 or not) and opens the discover tab; today's feed of 杭州市 loads. */
    private void openFeed(boolean loggedIn) {
        if (loggedIn) {
            context().getSharedPreferences("user_info", 0).edit().putString("userId", "10001").putString("phone", "13800000001").commit();
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        click(main, R.id.find_btn);
        feed = (RecyclerView) main.findViewById(R.id.find_recycler);
        waitFor(() -> feed.getAdapter().getItemCount() == 4);
    }

    /** The feed's card of the article with that title (scrolled into view). */
    private View card(String title) {
        // Each position is scrolled to and the looper idled, because only laid-out rows have a
        // view holder. If no title matches, the loop ends by failing with that title.
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            feed.scrollToPosition(i);
            idle();
            View card = feed.findViewHolderForAdapterPosition(i).itemView;
            if (title.equals(((TextView) card.findViewById(R.id.title)).getText().toString())) {
                return card;
            }
        }
        throw new AssertionError("no card " + title);
    }

    /** Taps the card and returns the article screen it starts, once the article is shown. */
    private <T extends Activity> T openCard(String title, Class<T> screen) {
        card(title).performClick();
        T article = follow(main, screen);
        // The article counts as shown once any visible text contains the read-count label "阅读：".
        waitFor(() -> visibleText(article.getWindow().getDecorView()).contains("阅读："));
        return article;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int count(Activity a, int recycler) {
        return ((RecyclerView) a.findViewById(recycler)).getAdapter().getItemCount();
    }

    /** Types into the comment box and presses Enter. */
    private static void comment(Activity a, String text) {
        // The input gets focus both in the view and in the shadow's current focus before Enter is
        // sent as a down and an up event. `idle` then runs the work this posts.
        EditText input = (EditText) a.findViewById(R.id.home_seach);
        input.requestFocus();
        shadowOf(a).setCurrentFocus(input);
        input.setText(text);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    private static int rows(String table, String articleId) {
        return server.db.all(table, "articleId", articleId).size();
    }

    @Test
    public void feedShowsTheDaysArticlesOfTheCityAndPages() {
        openFeed(false);
        String today = visibleText(feed);
        // The first card is LUNCH followed by its view count, its author and the like label; 南浔古镇
        // must not appear in today's list.
        assertTrue(today, today.startsWith(LUNCH + "\n浏览:") && today.contains("\n饭点研究所\n赞\n"));
        assertFalse(today.contains("南浔古镇"));

        click(main, R.id.main_yesterday);
        waitFor(() -> feed.getAdapter().getItemCount() == 3);
        assertTrue(visibleText(feed).contains("甜品测评：杨枝甘露哪家强"));

        // The seven-day tab loads 10 articles, and `loadMore` appends an eleventh. Pulling down
        // from the top then refreshes back to 10, so a refresh replaces the list rather than
        // appending to it.
        click(main, R.id.main_sevendays);
        waitFor(() -> feed.getAdapter().getItemCount() == 10);
        loadMore();
        assertTrue(visibleText(feed).contains("甜品屋的双人份怎么点最值"));
        feed.scrollBy(0, -100000);
        idle();
        drag(main.findViewById(R.id.find_swipe), 300);
        waitFor(() -> feed.getAdapter().getItemCount() == 10);

        loadMore();
        // After a second page has been loaded, switching back to today must also reset the list to
        // 4 articles.
        click(main, R.id.main_today);
        waitFor(() -> feed.getAdapter().getItemCount() == 4);
    }

    /** Scrolls the feed to its end and pulls up: the next page is appended. */
    private void loadMore() {
        pullUp();
        // A page size of 10 is implied: the seven-day list grows from 10 to 11.
        waitFor(() -> feed.getAdapter().getItemCount() == 11);
    }

    @Test
    public void eachArticleTypeOpensItsScreen() {
        openFeed(false);
        // FIRE is the FindOneActivity type. It shows 3 pictures, the article HTML and, once
        // loaded, store 1's card; tapping `shopInfo` opens that store.
        FindOneActivity one = openCard(FIRE, FindOneActivity.class);
        JsonObject article = server.db.get("articles", "articleId", "3");
        assertEquals(FIRE, text(one, R.id.title));
        assertEquals(article.get("createTime").getAsString(), text(one, R.id.findTiem));
        assertEquals("阅读：" + article.get("readNum").getAsInt(), text(one, R.id.readNum));
        assertEquals("咩咩探店", text(one, R.id.nickName));
        assertEquals(3, ((ViewGroup) one.findViewById(R.id.main_ll)).getChildCount());
        assertTrue(shadowOf((WebView) one.findViewById(R.id.context)).getLastLoadDataWithBaseURL().data.contains("毛肚、鸭肠现切现涮"));
        waitFor(() -> text(one, R.id.shopName).length() > 0);
        assertEquals("蜀味火锅(文三路店)", text(one, R.id.shopName));
        assertEquals("100元代金券", text(one, R.id.shopCouponName));
        assertEquals("金牌", text(one, R.id.shopBrandText));
        assertEquals("杭州市-1.5km", text(one, R.id.shopDistance));
        click(one, R.id.shopInfo);
        assertEquals("1", follow(one, StoreDetailsActivity.class).getIntent().getStringExtra("shopId"));

        // FISH opens FindTwoActivity with 2 pictures. Its 2 replies and 2 liker images load
        // separately, so both counts and the like number are waited for.
        FindTwoActivity two = openCard(FISH, FindTwoActivity.class);
        assertEquals(FISH, text(two, R.id.findTitle));
        assertEquals("阅读：" + server.db.get("articles", "articleId", "1").get("readNum").getAsInt(), text(two, R.id.findReadNumber));
        assertEquals("咩咩探店", text(two, R.id.findName));
        assertEquals(2, ((ViewGroup) two.findViewById(R.id.main_ll)).getChildCount());
        assertTrue(shadowOf((WebView) two.findViewById(R.id.findArticle)).getLastLoadDataWithBaseURL().data.contains("西湖醋鱼酸甜适口"));
        waitFor(() -> count(two, R.id.allReplyRecycleview) == 2 && count(two, R.id.findImageRecycleview) == 2
                && text(two, R.id.findZanNumber).length() > 0);
        idle();
        String replies = visibleText(two.findViewById(R.id.allReplyRecycleview));
        // The reply containing 醋鱼真的好吃！ must come before 周末去了.
        assertTrue(replies, replies.startsWith("新来的羊\n") && replies.indexOf("醋鱼真的好吃！") < replies.indexOf("周末去了"));
        assertEquals("2", text(two, R.id.findZanNumber));

        FindThreeActivity three = openCard(FLOWERS, FindThreeActivity.class);
        assertEquals(FLOWERS, text(three, R.id.findTitle));
        assertTrue(shadowOf((WebView) three.findViewById(R.id.findArticle)).getLastLoadDataWithBaseURL().data.contains("太子湾"));
    }

    @Test
    public void likeFromTheCardAndTheArticle() {
        openFeed(true);
        View card = card(LUNCH);
        card.findViewById(R.id.likeCheck).performClick();
        // The card's count changes at once, before the server's toast confirms it; afterwards
        // article 4 has exactly one like row.
        assertEquals("1", ((TextView) card.findViewById(R.id.likeNum)).getText().toString());
        waitForToast("点赞成功");
        assertEquals(1, rows("articleLikes", "4"));

        FindTwoActivity two = openCard(LUNCH, FindTwoActivity.class);
        // The article screen reads the like state back. Unliking removes the count and the liker
        // image, and liking again restores both.
        waitFor(() -> text(two, R.id.findZanNumber).equals("1"));
        assertTrue(((CheckBox) two.findViewById(R.id.dianzan)).isChecked());
        click(two, R.id.dianzan);
        waitForToast("已取消点赞");
        waitFor(() -> text(two, R.id.findZanNumber).equals("0") && count(two, R.id.findImageRecycleview) == 0);
        click(two, R.id.dianzan);
        waitForToast("点赞成功");
        waitFor(() -> text(two, R.id.findZanNumber).equals("1") && count(two, R.id.findImageRecycleview) == 1);
    }

    @Test
    public void actionsWithoutAUserAskToLogIn() {
        openFeed(false);
        CheckBox like = (CheckBox) card(LUNCH).findViewById(R.id.likeCheck);
        like.performClick();
        // Logged out, the checkbox stays unchecked and a login dialog is shown; its `login_go`
        // leads to CodeLogonActivity.
        assertFalse(like.isChecked());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.login_go).performClick();
        follow(main, CodeLogonActivity.class);

        FindOneActivity one = openCard(FIRE, FindOneActivity.class);
        for (int id : new int[]{R.id.dianzan, R.id.storeCollection, R.id.findShare}) {
            // Reset before each click, so `getLatestDialog` is the dialog that this click opened.
            ShadowDialog.reset();
            click(one, id);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertFalse(((CheckBox) one.findViewById(R.id.dianzan)).isChecked());
        assertFalse(((CheckBox) one.findViewById(R.id.storeCollection)).isChecked());
        // Nothing is written: article 3 keeps its single existing like row and has no collection.
        assertEquals(1, rows("articleLikes", "3"));
        assertEquals(0, rows("articleCollections", "3"));
    }

    @Test
    public void commentOnAnArticle() {
        openFeed(true);
        FindThreeActivity three = openCard(FLOWERS, FindThreeActivity.class);
        waitFor(() -> count(three, R.id.allReplyRecycleview) == 1);

        // A comment of only spaces is refused with a prompt.
        comment(three, "  ");
        assertEquals("请输入你想说的话", ShadowToast.getTextOfLatestToast());
        comment(three, "一起去看樱花");
        waitForToast("评论成功");
        // After success the input is cleared and the new comment comes first, under user 咩咩小羊 with
        // the createTime the server stored.
        assertEquals("", text(three, R.id.home_seach));
        waitFor(() -> count(three, R.id.allReplyRecycleview) == 2);
        idle();
        String replies = visibleText(three.findViewById(R.id.allReplyRecycleview));
        assertTrue(replies, replies.startsWith("咩咩小羊\n" + server.db.get("articleComments", "commentContent", "一起去看樱花").get("createTime").getAsString() + "\n一起去看樱花\n"));
        assertEquals(2, rows("articleComments", "2"));
    }

    @Test
    public void collectAndUncollectAnArticle() {
        openFeed(true);
        FindOneActivity one = openCard(FIRE, FindOneActivity.class);
        click(one, R.id.storeCollection);
        waitForToast("收藏成功");
        assertEquals(1, rows("articleCollections", "3"));
        click(one, R.id.storeCollection);
        waitForToast("已取消收藏");
        assertEquals(0, rows("articleCollections", "3"));
    }

    @Test
    public void shareToAFriendAndToMoments() throws Exception {
        openFeed(true);
        FindTwoActivity two = openCard(LUNCH, FindTwoActivity.class);
        // What is shared comes from getShareArticle: the article's page for Moments.
        java.lang.reflect.Field url = FindTwoActivity.class.getDeclaredField("urlUM");
        url.setAccessible(true);
        waitFor(() -> {
            try {
                return String.valueOf(url.get(two)).matches("http://.*/v1/s-1/share/page/article\\?articleId=\\d+");
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // Each pair is the button that opens the share panel and the target inside it. While the
        // panel shows, the window alpha is 0.5; after the share it is back to 1.
        for (int[] way : new int[][]{{R.id.findShare, R.id.weixinghaoyou}, {R.id.shopSharing, R.id.pengyouquan}}) {
            ShadowToast.reset();
            click(two, way[0]);
            PopupWindow panel = shadowOf(two.getApplication()).getLatestPopupWindow();
            assertTrue(panel.isShowing());
            assertEquals(0.5f, two.getWindow().getAttributes().alpha, 0f);
            panel.getContentView().findViewById(way[1]).performClick();
            waitForToast("成功了");
            assertFalse(panel.isShowing());
            assertEquals(1f, two.getWindow().getAttributes().alpha, 0f);
        }
    }

    @Test
    public void aTappedPictureOfAnArticleOpensToView() {
        // A plain Activity hosts the three JavaScript bridges; each `openImage` call is checked
        // once by `assertOpensToView`.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        String picture = server.url() + "/static/img/article_1_a.png";
        new FindOneActivity.JavaScriptInterface(screen).openImage(picture);
        new FindTwoActivity.JavaScriptInterface(screen).openImage(picture);
        new FindThreeActivity.JavaScriptInterface(screen).openImage(picture);
        for (int i = 0; i < 3; i++) {
            assertOpensToView(screen, picture);
        }
    }

    @Test
    public void aReloadedBannerKeepsItsDotsAndPaceAndStopsWithItsScreen() {
        openFeed(false);
        reloadBanner(FIRE, FindOneActivity.class, "3", 3);
        reloadBanner(FISH, FindTwoActivity.class, "1", 2);
    }

    /** Opens the article, pulls it down to reload it: one dot a picture, one page each two seconds, none once the screen is gone. */
    private void reloadBanner(String title, Class<? extends Activity> screen, String articleId, int pictures) {
        card(title).performClick();
        // The article screen is built here from the started intent so that its controller is kept
        // and can be destroyed later.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().visible();
        Activity article = controller.get();
        View decor = article.getWindow().getDecorView();
        waitFor(() -> visibleText(decor).contains("阅读："));
        // The read count is taken from the db after the first load; the pulled-down reload must
        // show one more.
        String reread = "阅读：" + (server.db.get("articles", "articleId", articleId).get("readNum").getAsInt() + 1);
        drag(article.findViewById(R.id.evaluation_swipe), 300);
        waitFor(() -> visibleText(decor).contains(reread));
        assertEquals(pictures, ((ViewGroup) article.findViewById(R.id.main_ll)).getChildCount());
        ViewPager banner = (ViewPager) article.findViewById(R.id.mian_viewpager);
        // Two seconds of looper time must advance the banner by one page. Four more seconds after
        // destroy must advance it by none, proving the timer stops with the screen.
        int page = banner.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(page + 1, banner.getCurrentItem());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(page + 1, banner.getCurrentItem());
    }

    @Test
    public void theFirstCommentShowsTheCommentsHeading() {
        openFeed(true);
        click(main, R.id.main_yesterday);
        waitFor(() -> feed.getAdapter().getItemCount() == 3);
        FindThreeActivity three = openCard("周末带娃去哪儿：室内亲子乐园合集", FindThreeActivity.class);
        // This article has no comments, so the heading is INVISIBLE; the first comment must make
        // it VISIBLE.
        View heading = three.findViewById(R.id.huifu);
        waitFor(() -> heading.getVisibility() == View.INVISIBLE);
        comment(three, "下雨天去玩过海洋球");
        waitForToast("评论成功");
        waitFor(() -> count(three, R.id.allReplyRecycleview) == 1);
        assertEquals(View.VISIBLE, heading.getVisibility());
    }

    @Test
    public void aFailedOrEmptyLaterPageKeepsTheFeedAndItsPlace() throws Exception {
        openFeed(false);
        click(main, R.id.main_sevendays);
        waitFor(() -> feed.getAdapter().getItemCount() == 10);
        // The server is stopped so the load-more fails, yet the feed must stay shown. It is
        // restarted on the same port so the app's address still reaches it. A further pull after
        // the eleventh article must leave 11 rows and the feed shown.
        int port = server.port();
        server.stop();
        pullUp();
        assertTrue(feedShown());
        server = StubServer.start(port);
        loadMore();
        pullUp();
        assertEquals(11, feed.getAdapter().getItemCount());
        assertTrue(feedShown());
    }

    /** Scrolls the feed to its end, pulls up and waits until the load-more has ended. */
    private void pullUp() {
        feed.scrollBy(0, 100000);
        idle();
        ViewGroup swipe = (ViewGroup) main.findViewById(R.id.find_swipe);
        drag(swipe, -300);
        // The load-more has ended once the swipe layout's first child is back at translation 0.
        waitFor(() -> swipe.getChildAt(0).getTranslationY() == 0);
    }

    /** The feed's list shows and its empty-state view does not. */
    private static boolean feedShown() {
        // Index 1 of `mFragments` is taken as the discover fragment; `youLinear` holds the list
        // and `wushujuLinear` is the empty state.
        View find = MainActivity.mFragments[1].getView();
        return find.findViewById(R.id.youLinear).getVisibility() == View.VISIBLE
                && find.findViewById(R.id.wushujuLinear).getVisibility() != View.VISIBLE;
    }

    @Test
    public void aDestroyedMainScreenLeavesNoFeedBehind() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Destroying the main screen must leave the static `discoveryPersenter` null.
        screen.destroy();
        assertNull(FragmentFind.discoveryPersenter);
    }
}
