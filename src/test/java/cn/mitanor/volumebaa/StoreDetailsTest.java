/*
 * Drives the store details screen, and the screens it opens, under Robolectric against the test
 * server's database. It checks what a store shows, coupon picking and buying, collecting, calls
 * and complaints, map navigation, licences, sharing, image viewing, reviews and the picture
 * banner. Each test starts from the location set in @Before and, where it needs to, logs in by
 * writing user ids into static fields. open builds the activity for a shop id, waits until the
 * page is bound, and keeps the controller so a test can later drive its lifecycle. Small helpers
 * read visible text, view edges in window coordinates and the next started intent.
 */
package cn.mitanor.volumebaa;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.view.activity.CodeLogonActivity;
import cn.mitanor.volumebaa.view.activity.main.confirm.OrderConfirmActivity;
import cn.mitanor.volumebaa.view.activity.main.details.BusinessQualificationActivity;
import cn.mitanor.volumebaa.view.activity.main.details.StoreDetailsActivity;
import cn.mitanor.volumebaa.view.activity.main.details.UserCommentsActivity;
import cn.mitanor.volumebaa.view.dialog.IsLoginDialog;
import cn.mitanor.volumebaa.view.fragment.base.FragmentMain;
import cn.mitanor.volumebaa.view.web.InvitationCodeActivity;
import com.google.gson.JsonParser;
import com.my.fakerti.widget.view.dialog.PhotoDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static cn.mitanor.volumebaa.MerchantListTest.popup;
import static cn.mitanor.volumebaa.MerchantListTest.rows;
import static cn.mitanor.volumebaa.MerchantListTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreDetailsTest extends AppTest {

    /** Where the home tab located the device. */
    @Before
    public void located() {
        // These match the default position and city code of AMapLocation, so values derived from
        // them are known in advance; for example, 30.274150 prints as 30.27415 in the navigation
        // URI checked later.
        FragmentMain.lat = 30.274150;
        FragmentMain.lng = 120.155150;
        FragmentMain.cityId = "0571";
    }

    /**
     * Logs in without the login screen by writing user 10001 into both static id fields; tests
     * call it only after checking that the logged-out click asks to log in.
     */
    static void logIn() {
        UserId.userIdFeng = "10001";
        FragmentMain.userId = "10001";
    }

    /**
     * Controller of the most recent open, used to pause, stop, restart or destroy that activity;
     * each open replaces it.
     */
    static ActivityController<StoreDetailsActivity> opened;

    /** Opens the store and waits for its details, reviews, collected state and share price. */
    static StoreDetailsActivity open(String shopId) {
        Intent intent = new Intent(context(), StoreDetailsActivity.class).putExtra("shopId", shopId);
        opened = Robolectric.buildActivity(StoreDetailsActivity.class, intent).setup().visible();
        // Returns only once loaded's condition holds, so callers always see a bound page.
        return loaded(opened.get());
    }

    static StoreDetailsActivity loaded(final StoreDetailsActivity store) {
        waitFor(new Condition() {
            public boolean holds() {
                // All three must hold at once: the screen text contains 元抢购, the shop name is not
                // empty, and the reviews list has at least one item.
                return text(store).contains("元抢购") && ((TextView) store.findViewById(R.id.shopName)).length() > 0
                        && ((RecyclerView) store.findViewById(R.id.userReviews_recycler)).getAdapter().getItemCount() > 0;
            }
        });
        return store;
    }

    static String text(StoreDetailsActivity store) {
        return visibleText(store.getWindow().getDecorView());
    }

    static void assertAsksToLogIn(StoreDetailsActivity store) {
        // The latest dialog of any kind is taken, so it must be an IsLoginDialog and still
        // showing. Pressing its go button must start CodeLogonActivity from the store.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof IsLoginDialog && dialog.isShowing());
        dialog.findViewById(R.id.login_go).performClick();
        assertEquals(CodeLogonActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
    }

    /** The text view is as wide as its text on one line. */
    static boolean whole(TextView view) {
        // One line is not enough: the width must also cover the painted text width, so a 120-pixel
        // name in a 100-pixel view fails.
        return view.getLineCount() == 1 && view.getWidth() >= view.getPaint().measureText(view.getText().toString());
    }

    static int left(View view) {
        // getLocationInWindow fills x and y relative to the window, so views in different parents
        // compare on one axis; right is left plus width.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    static int right(View view) {
        return left(view) + view.getWidth();
    }

    static Intent nextStarted(StoreDetailsActivity store) {
        // Idling first lets starts posted to the looper be recorded; each call consumes one
        // started intent, so two calls in a row see different starts.
        idle();
        return shadowOf(store).getNextStartedActivity();
    }

    @Test
    public void storeShowsDetailsCouponsReviewsAndRushToBuyTakesThePickedCoupon() {
        StoreDetailsActivity store = open("1");
        String text = text(store);
        // Each contains checks a run of lines in a fixed order; passing the whole text as the
        // message prints the screen when the check fails.
        assertTrue(text, text.contains("蜀味火锅(文三路店)\n评分：4.7\n人均￥\n95\n火锅\n1.5km\n营业时间：周一至周日  10:00-22:30\n分享立减\n79.00元抢购\n"));
        assertTrue(text, text.contains("79.0\n100元代金券\n已售\n134\n剩余\n200\n张\n全场通用，可叠加使用\n"));
        assertTrue(text, text.contains("158.0\n双人火锅套餐\n"));
        assertTrue(text, text.contains("免费WiFi\n停车位\n可预订\n麻辣\n"));
        assertTrue(text, text.contains("新来的羊\n2019-03-14 12:40\n代金券很划算，推荐！\n推广达人\n"));
        assertTrue(text, text.contains("文三路388号杭州市\n"));
        assertFalse(((CheckBox) store.findViewById(R.id.storeCollection)).isChecked());

        RecyclerView coupons = (RecyclerView) store.findViewById(R.id.coupon_recycler);
        // The card shows its price on one line and its name whole, within the card; a review's name has room.
        View card = coupons.getChildAt(0).findViewById(R.id.setBackground);
        TextView price = (TextView) card.findViewById(R.id.couponMoney), name = (TextView) card.findViewById(R.id.couponLow);
        assertEquals(1, price.getLineCount());
        // Edges are window x positions, so right(price) <= left(check1) means the price ends
        // before the check box starts.
        assertTrue(whole(name) && right(name) <= right(card) && right(price) <= left(card.findViewById(R.id.check1)));
        assertTrue(whole((TextView) ((RecyclerView) store.findViewById(R.id.userReviews_recycler)).getChildAt(0).findViewById(R.id.eva_user_name)));
        // The usage rule of the second card opens a dialog whose notice must show that coupon's
        // rule.
        coupons.getChildAt(1).findViewById(R.id.usageRuleRe).performClick();
        assertEquals("需提前1小时预约；仅限堂食", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.notice_text)).getText().toString());

        click(store, R.id.businessDetails);
        // After tapping business details, its tab text takes vip_top while the platform reasons
        // tab shows color_383838.
        assertEquals(store.getResources().getColor(R.color.vip_top), ((TextView) store.findViewById(R.id.businessDetails)).getCurrentTextColor());
        assertEquals(store.getResources().getColor(R.color.color_383838), ((TextView) store.findViewById(R.id.platformReasons)).getCurrentTextColor());

        // Three cases in order: logged out, the tap asks to log in; logged in with no coupon
        // picked, it toasts 请选择活动; after picking the second card, it starts OrderConfirmActivity.
        click(store, R.id.rushToBuy);
        assertAsksToLogIn(store);
        logIn();
        click(store, R.id.rushToBuy);
        assertEquals("请选择活动", ShadowToast.getTextOfLatestToast());
        coupons.getChildAt(1).findViewById(R.id.check1).performClick();
        click(store, R.id.rushToBuy);
        Intent buy = nextStarted(store);
        assertEquals(OrderConfirmActivity.class.getName(), buy.getComponent().getClassName());
        // The four extras are joined with spaces and checked at once: shop 1, coupon id 2, oneUse
        // 2 and the picked card's price 158.0, the second coupon shown above.
        assertEquals("1 2 2 158.0", buy.getStringExtra("shopId") + " " + buy.getStringExtra("ucouponId") + " "
                + buy.getStringExtra("oneUse") + " " + buy.getStringExtra("couponMoney"));
    }

    @Test
    public void collectingNeedsALoginAndSurvivesAReload() {
        StoreDetailsActivity store = open("2");
        CheckBox collect = (CheckBox) store.findViewById(R.id.storeCollection);
        collect.performClick();
        // A logged-out tap must leave the box unchecked and only ask to log in.
        assertFalse(collect.isChecked());
        assertAsksToLogIn(store);

        logIn();
        collect.performClick();
        waitForToast("收藏成功");
        // A second open rebuilds the page from the server, so the box can be checked only if the
        // collection was stored; waitFor covers the background reload.
        final CheckBox reloaded = (CheckBox) open("2").findViewById(R.id.storeCollection);
        waitFor(new Condition() {
            public boolean holds() {
                return reloaded.isChecked();
            }
        });
        reloaded.performClick();
        waitForToast("已取消收藏");
        assertFalse(reloaded.isChecked());
        // Uncollecting must remove shop 2's record from shopCollections on the server, not just
        // uncheck the box.
        assertTrue(server.db.all("shopCollections", "shopId", "2").isEmpty());
    }

    @Test
    public void phoneCustomerServiceAndComplaint() {
        StoreDetailsActivity store = open("1");
        click(store, R.id.telePhone);
        Intent call = nextStarted(store);
        // Action and data are joined so one assertion checks both; the phone button must use
        // ACTION_CALL with the shop's number.
        assertEquals(Intent.ACTION_CALL + " tel:0571-88000001", call.getAction() + " " + call.getData());
        // The more button is found by its label. Logged out, it only asks to log in; logged in, it
        // opens a popup with the customer service and complaint entries.
        View more = withText(store.getWindow().getDecorView(), "更多");
        more.performClick();
        assertAsksToLogIn(store);

        logIn();
        more.performClick();
        withText(popup().getContentView(), "联系客服").performClick();
        assertEquals("tel:4001234567", nextStarted(store).getData().toString());
        withText(popup().getContentView(), "投诉").performClick();
        Dialog complaint = ShadowDialog.getLatestDialog();
        complaint.findViewById(R.id.complaint_submit).performClick();
        // Submitting with no content must toast and leave the complaint unsent.
        waitForToast("请输入投诉内容");
        // The complaint entry is chosen again and the text is typed into the dialog found before;
        // after submitting, that dialog must be closed and shop 1's stored complaint must carry
        // the text.
        withText(popup().getContentView(), "投诉").performClick();
        ((EditText) complaint.findViewById(R.id.complaint_text)).setText("团购券到店不认");
        complaint.findViewById(R.id.complaint_submit).performClick();
        waitForToast("投诉已提交，我们会尽快处理");
        assertFalse(complaint.isShowing());
        assertEquals("团购券到店不认", server.db.get("complaints", "shopId", "1").get("content").getAsString());
    }

    @Test
    public void navigationOffersTheInstalledMapsElseAHint() {
        StoreDetailsActivity store = open("1");
        click(store, R.id.navigation);
        // With neither map package installed, the dialog offers only a hint and a cancel entry.
        assertEquals("请下载百度地图或高德地图进行导航\n取消\n", visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()));

        // Installing both packages in the shadow package manager makes the next tap list both map
        // apps above cancel.
        for (String app : new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(store.getPackageManager()).installPackage(info);
        }
        click(store, R.id.navigation);
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("百度地图\n高德地图\n取消\n", visibleText(menu));
        withText(menu, "高德地图").performClick();
        Intent amap = nextStarted(store);
        // The start is the @Before location printed as doubles; the middle of the URI is not
        // checked, and its end must carry the shop's destination coordinates and address.
        assertTrue(amap.getDataString(), amap.getDataString().startsWith("amapuri://route/plan/?sid=BGVIS1&slat=30.27415&slon=120.15515&"));
        assertTrue(amap.getDataString(), amap.getDataString().endsWith("&dlat=30.27902&dlon=120.14015&dname=文三路388号杭州市&dev=0&t=0"));
        click(store, R.id.navigation);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "百度地图").performClick();
        Intent baidu = nextStarted(store);
        // The package and URI are checked together: the intent is addressed to the first map app's
        // package and names the same destination and address.
        assertEquals("com.baidu.BaiduMap bdapp://map/direction?destination=latlng:30.27902,120.14015|name:文三路388号杭州市&mode=driving&&src=appname",
                baidu.getPackage() + " " + baidu.getDataString());
    }

    @Test
    public void qualificationsShowTheLicences() {
        StoreDetailsActivity store = open("1");
        click(store, R.id.businessQualification);
        BusinessQualificationActivity licences = follow(store, BusinessQualificationActivity.class);
        // Both extras are absolute URLs made from the server's base URL and shop 1's static image
        // paths.
        assertEquals(server.url() + "/static/img/shop_1_licence.png " + server.url() + "/static/img/shop_1_business.png",
                licences.getIntent().getStringExtra("licence") + " " + licences.getIntent().getStringExtra("business"));
        click(licences, R.id.returns);
        assertTrue(licences.isFinishing());
    }

    @Test
    public void sharingToWeChatFriendsAndMomentsAndTheShareReductionPage() {
        StoreDetailsActivity store = open("1");
        click(store, R.id.shopSharing);
        assertAsksToLogIn(store);

        logIn();
        final StoreDetailsActivity shop = open("1");
        // Logged in, the same shop shows 77.00 where the logged-out page in the first test showed
        // 79.00.
        assertTrue(text(shop).contains("77.00元抢购"));
        waitFor(new Condition() {
            public boolean holds() {
                try {
                    // the shop's picture for the Moments picture, loaded in the background
                    Field image = StoreDetailsActivity.class.getDeclaredField("image");
                    // The field is private, so it is read by reflection. Waiting until it is set
                    // means the Moments share below has its picture; the next test shows the
                    // failure toast when there is none.
                    image.setAccessible(true);
                    return image.get(shop) != null;
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        });
        for (String target : new String[]{"微信好友", "朋友圈"}) {
            // Reset so waitForToast can only match the toast from this target's share, not the one
            // before.
            ShadowToast.reset();
            click(shop, R.id.shopSharing);
            withText(popup().getContentView(), target).performClick();
            waitForToast("成功了");
            assertFalse(popup().isShowing());
        }

        click(shop, R.id.getAgent);
        InvitationCodeActivity page = follow(shop, InvitationCodeActivity.class);
        assertEquals("分享立减", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // The share page is loaded in a WebView from the server's getAgent path with shop id 1.
        assertEquals(server.url() + "/v1/s-1/share/page/getAgent?shopId=1", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void sharingToMomentsWithoutTheSharePictureAsksToTryAgain() {
        server.db.get("merchants", "merchantId", "1").addProperty("logo", "");
        logIn();
        StoreDetailsActivity store = open("1");
        click(store, R.id.shopSharing);
        withText(popup().getContentView(), "朋友圈").performClick();
        waitForToast("失败，请重试！");
    }

    @Test
    public void anImageInTheDetailsOpensToViewAndTheBannerStopsWithTheScreen() {
        StoreDetailsActivity store = open("1");
        String image = server.url() + "/static/img/shop_1_photo_1.png";
        // Calls openImage directly, as the details page would on tapping an image; idle lets the
        // resulting view be recorded before it is checked.
        new StoreDetailsActivity.JavaScriptInterface(store).openImage(image);
        idle();
        assertOpensToView(store, image);

        ViewPager banner = (ViewPager) store.findViewById(R.id.mian_viewpager);
        opened.pause().stop().destroy();
        int page = banner.getCurrentItem();
        // After the screen is destroyed, 5 s of looper time must leave the banner on the same
        // item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(page, banner.getCurrentItem());
    }

    @Test
    public void allReviewsShowTheirPhotosLarge() {
        // Adds a second review for shop 2 with one image entry, so the full list shows two rows;
        // its photo must not open and toasts 图片暂时无法预览 instead.
        server.db.add("reviews", new JsonParser().parse("{\"_id\": \"8\", \"shopId\": \"2\", \"userId\": \"10003\", \"quality\": 2,"
                + " \"commentContent\": \"图没拍好\", \"image\": [\"\"], \"createTime\": \"2019-03-01 10:00\"}").getAsJsonObject());
        StoreDetailsActivity store = open("2");
        click(store, R.id.userComments);
        final UserCommentsActivity comments = follow(store, UserCommentsActivity.class);
        final RecyclerView list = (RecyclerView) comments.findViewById(R.id.comments_recycler);
        waitFor(new Condition() {
            public boolean holds() {
                return rows(list).size() == 2;
            }
        });
        assertEquals("[咩咩小羊\n2019-03-08 18:20\n西湖醋鱼很正宗，环境也好。\n, 新来的羊\n2019-03-01 10:00\n图没拍好\n]", rows(list).toString());
        RecyclerView photos = (RecyclerView) list.getChildAt(0).findViewById(R.id.photoRecycler);
        rows(photos);
        // The first review shows three photos; the third opens a PhotoDialog.
        assertEquals(3, photos.getChildCount());
        photos.getChildAt(2).findViewById(R.id.photo).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PhotoDialog && ShadowDialog.getLatestDialog().isShowing());
        photos = (RecyclerView) list.getChildAt(1).findViewById(R.id.photoRecycler);
        rows(photos);
        photos.getChildAt(0).findViewById(R.id.photo).performClick();
        assertEquals("图片暂时无法预览", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void comingBackReloadsTheStoreWithReviewPhotosAndBannerDotsInStep() {
        final StoreDetailsActivity store = open("5");
        // While the page stays open, shop 5 gains a two-image review and a fourth photo. The
        // restart below must reload both, leaving two review rows and four children in main_ll.
        server.db.add("reviews", new JsonParser().parse("{\"_id\": \"9\", \"shopId\": \"5\", \"userId\": \"10002\", \"quality\": 5,"
                + " \"commentContent\": \"又来了\", \"image\": [\"/static/img/r9a.png\", \"/static/img/r9b.png\"], \"createTime\": \"2019-03-20 12:00\"}").getAsJsonObject());
        server.db.get("merchants", "merchantId", "5").getAsJsonArray("photos").add("/static/img/shop_5_photo_4.png");
        opened.pause().stop().restart().start().resume();
        final RecyclerView reviews = (RecyclerView) store.findViewById(R.id.userReviews_recycler);
        waitFor(new Condition() {
            public boolean holds() {
                return rows(reviews).size() == 2 && ((ViewGroup) store.findViewById(R.id.main_ll)).getChildCount() == 4;
            }
        });
        // Photo counts per shown review row, in layout order: the new review's 2 images first,
        // then 1 for the older one.
        assertEquals("[2, 1]", photoCounts(reviews));
    }

    /**
     * Counts the rows of each review's photo list in the order the review rows are laid out.
     */
    static String photoCounts(RecyclerView reviews) {
        List<Integer> counts = new ArrayList<>();
        for (int i = 0; i < reviews.getChildCount(); i++) {
            counts.add(rows((RecyclerView) reviews.getChildAt(i).findViewById(R.id.photoRecycler)).size());
        }
        return counts.toString();
    }

    @Test
    public void aPickedCouponShownAgainIsCheckedAndWhite() {
        StoreDetailsActivity store = open("1");
        RecyclerView coupons = (RecyclerView) store.findViewById(R.id.coupon_recycler);
        coupons.getChildAt(1).findViewById(R.id.check1).performClick();
        idle();
        // scrolled away and back: a card bound to the first coupon is bound to the picked one
        RecyclerView.Adapter adapter = coupons.getAdapter();
        // One holder is bound to position 0 and then 1, as when a recycled card comes back for the
        // picked coupon. Its check box must then be checked and the nine text views opaque white.
        RecyclerView.ViewHolder card = adapter.createViewHolder(coupons, 0);
        adapter.bindViewHolder(card, 0);
        adapter.bindViewHolder(card, 1);
        assertTrue(((CheckBox) card.itemView.findViewById(R.id.check1)).isChecked());
        for (int id : new int[]{R.id.$, R.id.couponMoney, R.id.couponLow, R.id.a, R.id.deadline, R.id.b, R.id.leave_num, R.id.d, R.id.useDetails}) {
            assertEquals(0xFFFFFFFF, ((TextView) card.itemView.findViewById(id)).getCurrentTextColor());
        }
    }

    @Test
    public void thePicturesTurnFromTheLastPageToOneWithTheSamePicture() {
        StoreDetailsActivity store = open("1");
        ViewPager pictures = (ViewPager) store.findViewById(R.id.mian_viewpager);
        pictures.setCurrentItem(99, false);
        idle();
        // The test treats the pictures as repeating every 3 items: 99 % 3 is 0, so the pager must
        // settle on an item other than 99 whose index is also a multiple of 3.
        assertEquals(99 % 3, pictures.getCurrentItem() % 3);
        assertTrue(pictures.getCurrentItem() != 99);
    }
}
