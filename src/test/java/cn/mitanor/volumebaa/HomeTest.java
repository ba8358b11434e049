/*
 * Drives the main screen's home tab under Robolectric and checks the city it locates, the category
 * grid, the ad rows and the banner, and where each tap leads. Each test builds the screen through
 * home(), which clears FragmentMain's static city fields, waits for the category grid to fill and
 * then empties the recorded starts, so later asserts see only the starts a tap causes. The located
 * city is switched by the system properties that locateInHuzhou sets, and the @After method clears
 * them so a later test does not inherit them. Helpers tap list rows, banner pages and picker rows,
 * and assertStarted then checks the next started intent.
 */
package cn.mitanor.volumebaa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.mitanor.volumebaa.view.MainActivity;
import cn.mitanor.volumebaa.view.activity.main.cityPicker.CityPickerActivity;
import cn.mitanor.volumebaa.view.activity.main.details.StoreDetailsActivity;
import cn.mitanor.volumebaa.view.activity.main.shopList.MerchantListActivity;
import cn.mitanor.volumebaa.view.dialog.dg.UncultivatedDialog;
import cn.mitanor.volumebaa.view.fragment.base.FragmentMain;
import cn.mitanor.volumebaa.view.web.InvitationCodeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {
    /**
     * Name and value pairs laid out flat: each even index is a property name and the index after
     * it is its value, so locateInHuzhou steps by two and the length must stay even.
     */
    static final String[] HUZHOU = {"amap.city", "湖州市", "amap.cityCode", "0572", "amap.adCode", "330502"};

    /** Makes the location stand-in report 湖州市, a city without ads or merchants, or again its default 杭州市. */
    static void locateInHuzhou(boolean huzhou) {
        for (int i = 0; i < HUZHOU.length; i += 2) {
            if (huzhou) {
                System.setProperty(HUZHOU[i], HUZHOU[i + 1]);
            } else {
                // Clearing removes the property outright instead of restoring an earlier value, so
                // a value set before the test is gone as well.
                System.clearProperty(HUZHOU[i]);
            }
        }
    }

    @After
    public void locateInHangzhouAgain() {
        // JUnit runs this after each test even when the test fails, so a test that set the
        // properties cannot leave them for the next one.
        locateInHuzhou(false);
    }

    /** The main screen once the home tab has located the device and shown its discount page. */
    static MainActivity home() {
        // FragmentMain keeps the city in static fields that outlive an activity; the chained
        // assignment nulls both, so the asserts that follow see what this screen located and not a
        // previous test's values.
        FragmentMain.city = FragmentMain.cityId = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The grid having children is taken as the point where the tab has finished setting up;
        // draining before it could leave permission requests that start later.
        waitFor(() -> list(main, R.id.discount_recycler).getChildCount() > 0);
        // Each call pops one start-for-result and null means none are left, so the empty loop
        // drains them all.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // the permission requests of the main screen
        }
        // Plain starts are dropped too, so a test's first getNextStartedActivity returns what its
        // own tap started.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /** Taps the view id of the row at position of the list. */
    static void tap(RecyclerView list, int position, int id) {
        // A row off screen has no view holder, and findViewHolderForAdapterPosition then returns
        // null; scrolling and idling lay the row out first.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        idle();
    }

    /** Turns the banner to the page and taps it. */
    static void tapBanner(ViewPager banner, int page) {
        // Passing false skips the smooth-scroll animation, so the page is in place after one idle.
        banner.setCurrentItem(page, false);
        idle();
        for (int i = 0; i < banner.getChildCount(); i++) {
            // ViewPager lays each page out at its own left edge and scrolls to it, so the shown
            // page is the child whose left equals the scroll offset, whatever the order of the
            // children.
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
    }

    static void assertStarted(Activity from, Class<?> screen, String extra, String value) {
        // Each call consumes one started intent, so consecutive calls check the starts in the
        // order the taps made them.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getStringExtra(extra));
    }

    @Test
    public void locatesTheCityAndShowsTheDiscountHome() {
        MainActivity main = home();
        // These are the values of the default location, which every test gets unless it calls
        // locateInHuzhou(true) first.
        assertEquals("杭州市", ((TextView) main.findViewById(R.id.city)).getText().toString());
        assertEquals("0571", FragmentMain.cityId);
        assertEquals("330106", FragmentMain.adCode);
        assertEquals("浙江省", FragmentMain.province);
        assertEquals(30.27415, FragmentMain.lat, 1e-6);
        assertEquals(120.15515, FragmentMain.lng, 1e-6);
        // The located city id is also written to the user_info preferences file.
        assertEquals("0571", main.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("cityId", null));
        assertTrue(main.findViewById(R.id.discountTab).isSelected());
        // Six categories in grid order; categoriesRouteById taps positions 0, 3, 4 and 5 of this
        // order.
        assertEquals("美食\n休闲娱乐\n丽人\n附近\n发现\n分享\n", visibleText(list(main, R.id.discount_recycler)));
        // The ad list loads apart from the grid, so it is waited for on its own.
        waitFor(() -> list(main, R.id.dis_recycler).getAdapter().getItemCount() == 2);
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.recycler_banner)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null);
        assertEquals(3, banner.getAdapter().getCount());
        // Running the main looper 2.1 seconds ahead must move the banner on by one page from the
        // first.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(1, banner.getCurrentItem());
    }

    @Test
    public void categoriesRouteById() {
        MainActivity main = home();
        RecyclerView categories = list(main, R.id.discount_recycler);
        // Position 0, 美食, opens the merchant list with id 11; position 5, 分享, opens the web screen
        // titled with the category name.
        tap(categories, 0, R.id.ite_dis);
        assertStarted(main, MerchantListActivity.class, "id", "11");
        tap(categories, 5, R.id.ite_dis);
        assertStarted(main, InvitationCodeActivity.class, "title", "分享");
        tap(categories, 4, R.id.ite_dis);
        // Position 4 starts nothing and shows the second fragment of MainActivity's static
        // mFragments array instead.
        assertFalse(MainActivity.mFragments[1].isHidden());
        tap(categories, 3, R.id.ite_dis);
        // Position 3 also stays in the main screen, switching to the nearby tab; its list view
        // appearing shows that page was built.
        waitFor(() -> list(main, R.id.nearbyShop_recycler) != null);
        assertTrue(main.findViewById(R.id.nearbyTab).isSelected());
    }

    @Test
    public void adsAndBannersRouteByType() {
        MainActivity main = home();
        waitFor(() -> list(main, R.id.dis_recycler).getAdapter().getItemCount() == 2);
        RecyclerView ads = list(main, R.id.dis_recycler);
        // Row 0 holds several ad slots, each routed by its own type: to a shop's details by
        // shopId, to a merchant list by id, or to the web screen with a page URL on the test
        // server.
        tap(ads, 0, R.id.special1);
        assertStarted(main, StoreDetailsActivity.class, "shopId", "1");
        tap(ads, 0, R.id.special2);
        assertStarted(main, MerchantListActivity.class, "id", "12");
        tap(ads, 0, R.id.special4);
        assertStarted(main, InvitationCodeActivity.class, "url", server.url() + "/v1/s-1/page/agent");
        // In row 1 the first slot opens merchant list 13, while the second slot starts no screen
        // at all.
        tap(ads, 1, R.id.special1);
        assertStarted(main, MerchantListActivity.class, "id", "13");
        tap(ads, 1, R.id.special2);
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.recycler_banner)).getChildAt(0);
        // The three banner pages route the same way as the ads, one target per page 0, 1 and 2.
        tapBanner(banner, 0);
        assertStarted(main, StoreDetailsActivity.class, "shopId", "1");
        tapBanner(banner, 1);
        assertStarted(main, MerchantListActivity.class, "id", "11");
        tapBanner(banner, 2);
        assertStarted(main, InvitationCodeActivity.class, "title", "商户入驻");
    }

    /** Taps a city in the picker started last by main and hands its answer back to main. */
    static CityPickerActivity pick(MainActivity main, int row) {
        // Robolectric only records the start for result and launches nothing, so the picker is
        // built here from that intent and its answer is delivered to main by hand.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CityPickerActivity.class.getName(), started.intent.getComponent().getClassName());
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, started.intent).setup().visible().get();
        waitFor(() -> list(picker, R.id.city_recycler).getAdapter().getItemCount() == 2);
        // A negative row taps the header that shows the located city instead of a row of the
        // listed cities.
        if (row < 0) {
            click(picker, R.id.item_header_city_dw);
        } else {
            tap(list(picker, R.id.city_recycler), row, R.id.city);
        }
        // The picker must finish itself after a pick; receiveResult then hands its result code and
        // intent to main as onActivityResult would.
        assertTrue(picker.isFinishing());
        shadowOf(main).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        return picker;
    }

    @Test
    public void aCityNotOpenedOffersThePickerAndThePickedCityLoads() {
        // Set before home() so the screen's location reads the 湖州市 values.
        locateInHuzhou(true);
        MainActivity main = home();
        // A city without service raises an UncultivatedDialog and shows the no-data layout.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UncultivatedDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前城市暂未开通服务\n确定\n", visibleText(dialog.getWindow().getDecorView()));
        assertTrue(main.findViewById(R.id.wushujuLinear).isShown());
        dialog.findViewById(R.id.uncultivated_ok).performClick();
        assertFalse(dialog.isShowing());

        // Row 0 of the picker is 杭州市, as the next test's listing shows; picking it reloads the ads
        // and brings the content layout back.
        CityPickerActivity picker = pick(main, 0);
        assertEquals("杭州市", shadowOf(picker).getResultIntent().getStringExtra("city"));
        assertEquals("杭州市", ((TextView) main.findViewById(R.id.city)).getText().toString());
        assertEquals("0571", main.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("cityId", null));
        waitFor(() -> list(main, R.id.dis_recycler).getAdapter().getItemCount() == 2);
        assertTrue(main.findViewById(R.id.youLinear).isShown());
    }

    @Test
    public void theCityEntryPicksTheLocatedOrAListedCity() {
        MainActivity main = home();
        // The city entry starts the picker for result; row 1 of its list is 湖州市.
        click(main, R.id.city);
        CityPickerActivity picker = pick(main, 1);
        assertEquals("杭州市\n", visibleText(picker.findViewById(R.id.item_header_city_dw)));
        assertEquals("杭州市\n湖州市\n", visibleText(list(picker, R.id.city_recycler)));
        Intent answer = shadowOf(picker).getResultIntent();
        // All six extras of the answer joined by newlines in one assert; lat and lng come back as
        // text with six decimals.
        assertEquals("湖州市\n0572\n30.893050\n120.086880\n浙江省\n330502", answer.getStringExtra("city") + "\n"
                + answer.getStringExtra("citycode") + "\n" + answer.getStringExtra("lat") + "\n" + answer.getStringExtra("lng")
                + "\n" + answer.getStringExtra("pname") + "\n" + answer.getStringExtra("adCode"));
        assertEquals("湖州市", ((TextView) main.findViewById(R.id.city)).getText().toString());
        assertEquals("0572", FragmentMain.cityId);
        assertEquals(30.89305, FragmentMain.lat, 1e-6);
        assertEquals("330502", FragmentMain.adCode);
        // Picking a city without service raises the same dialog as locating in one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UncultivatedDialog && ShadowDialog.getLatestDialog().isShowing());

        click(main, R.id.city);
        // The header row answers with the located city, and main returns to its cityId and adCode.
        picker = pick(main, -1);
        // The intent main started the picker with carries 杭州市 under city, not the 湖州市 that main
        // shows at that moment.
        assertEquals("杭州市", picker.getIntent().getCharSequenceExtra("city").toString());
        assertEquals("0571", FragmentMain.cityId);
        assertEquals("330106", FragmentMain.adCode);
    }

    @Test
    public void anAdRowShownInAnotherRowsPlaceKeepsNoImageOfIt() {
        MainActivity main = home();
        waitFor(() -> list(main, R.id.dis_recycler).getAdapter().getItemCount() == 2);
        RecyclerView ads = list(main, R.id.dis_recycler);
        // Row 0 holds a full set of ads, so its second slot gets an image that is waited for
        // first.
        RecyclerView.ViewHolder row = ads.findViewHolderForAdapterPosition(0);
        ImageView second = (ImageView) row.itemView.findViewById(R.id.special2);
        waitFor(() -> second.getDrawable() != null);
        // the last row holds one ad, as the first row's view is reused for it
        ads.getAdapter().bindViewHolder(row, 1);
        idle();
        // Binding the one-ad row must clear the second slot's image rather than keep row 0's
        // picture.
        assertNull(second.getDrawable());
    }

    @Test
    public void theLocatedCityIsPickedOnlyOnceLocated() {
        // Only created, so the located city has not reached the picker yet.
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class).create().get();
        // A plain performClick before the location arrives is ignored and the picker stays open.
        picker.findViewById(R.id.item_header_city_dw).performClick();
        assertFalse(picker.isFinishing());
        // Idling lets the location arrive, after which the same header tap answers with the
        // located cityCode.
        idle();
        click(picker, R.id.item_header_city_dw);
        assertEquals("0571", shadowOf(picker).getResultIntent().getStringExtra("citycode"));
    }
}
