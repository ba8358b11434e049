/*
 * Tests the merchant list of a home category and the shop search screen against the merchants and
 * labels tables of the test server. openFood reaches the list through the real grid tap, and page,
 * rows, shops and waitForShops read whichever tab page the ViewPager shows, laying each list out
 * 20000 pixels tall so all its loaded rows become children. Sort, area and label filters are
 * driven through popups, taken from the application shadow's latest popup and clicked by their
 * visible text. Some tests change the server's data before opening the list, or stop the server,
 * to reach the empty and failing paths.
 */
package cn.mitanor.volumebaa;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import cn.mitanor.volumebaa.view.MainActivity;
import cn.mitanor.volumebaa.view.activity.main.details.StoreDetailsActivity;
import cn.mitanor.volumebaa.view.activity.main.shopList.HomeSeachActivity;
import cn.mitanor.volumebaa.view.activity.main.shopList.MerchantListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class MerchantListTest extends AppTest {

    /** The home tab's category grid opens the merchant list of 美食 (id 11). */
    static MerchantListActivity openFood() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        final RecyclerView grid = (RecyclerView) main.findViewById(R.id.discount_recycler);
        waitFor(new Condition() {
            public boolean holds() {
                return rows(grid).contains("美食\n");
            }
        });
        // After the tall layout rows lists the children in layout order, so the index of 美食 in it
        // is also its child index.
        grid.getChildAt(rows(grid).indexOf("美食\n")).performClick();
        return follow(main, MerchantListActivity.class);
    }

    /** The page of the tab shown now. */
    static View page(MerchantListActivity list) {
        ViewPager pager = (ViewPager) list.findViewById(R.id.vp_tab);
        // Takes the fragment the adapter gives for the current item and returns its view, which
        // can be null, hence the null check in waitForShops.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Waits until the shown tab lists the shops named, in this order. */
    static void waitForShops(final MerchantListActivity list, String... names) {
        final List<String> expected = Arrays.asList(names);
        waitFor(new Condition() {
            public boolean holds() {
                ViewPager pager = (ViewPager) list.findViewById(R.id.vp_tab);
                // The adapter and page are checked first, since page() needs the adapter and the
                // fragment may not have its view yet.
                return pager.getAdapter() != null && page(list) != null
                        && shops((RecyclerView) page(list).findViewById(R.id.nearbyShop_recycler)).equals(expected);
            }
        });
    }

    /** The text of each row, laid out tall enough to show them all. */
    static List<String> rows(RecyclerView list) {
        // An exact 1080 by 20000 size makes the RecyclerView lay out rows down to 20000 pixels, so
        // for rows of ordinary height every loaded row becomes a child, not only the first
        // screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(visibleText(list.getChildAt(i)));
        }
        return rows;
    }

    static List<String> shops(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Called only for its layout, so every loaded row is a child before the names are read.
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.shopName)).getText().toString());
        }
        return names;
    }

    /** The first view in the tree showing exactly this text. */
    static View withText(View view, String text) {
        // Depth-first with the parent tested before its children, so an outer view wins over a
        // nested one, and only an exact, whole-text match counts.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks, in the popup shown last, the view with this text once the popup shows it. */
    static void clickInPopup(final String text) {
        waitFor(new Condition() {
            public boolean holds() {
                View content = popup().getContentView();
                // The two filter lists inside the popup are laid out tall as well, so an item past
                // the first screen can be found; a missing list is skipped.
                for (RecyclerView list : new RecyclerView[]{(RecyclerView) content.findViewById(R.id.screen_recycler),
                        (RecyclerView) content.findViewById(R.id.screen_recycler1)}) {
                    if (list != null) {
                        rows(list);
                    }
                }
                return withText(content, text) != null;
            }
        });
        // The view is looked up again after the wait instead of being carried out of the
        // condition.
        withText(popup().getContentView(), text).performClick();
        idle();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void categoryShowsTabsBannerAndMerchantsOfTheTypeAndItsChildren() {
        MerchantListActivity list = openFood();
        TabLayout tabs = (TabLayout) list.findViewById(R.id.tl_top);
        // The 全部 tab lists the shops of this type and of its child types, in this order.
        waitForShops(list, "蜀味火锅(文三路店)", "湖畔小厨(湖滨店)", "甜心甜品屋", "老杭州面馆", "江南茶饮");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("全部", "火锅", "小吃快餐", "甜点饮品"), titles);
        ViewPager banner = (ViewPager) page(list).findViewById(R.id.mian_viewpager);
        assertEquals(2, ((ViewGroup) page(list).findViewById(R.id.main_ll)).getChildCount());
        Set<String> opened = new TreeSet<>();
        // Each banner child is clicked and its start recorded by class name and extras; the
        // TreeSet sorts the entries, so the check does not depend on the order of the pager's
        // children.
        for (int i = 0; i < banner.getChildCount(); i++) {
            banner.getChildAt(i).performClick();
            Intent next = shadowOf(list).getNextStartedActivity();
            opened.add(next.getComponent().getClassName().replaceAll(".*\\.", "") + " " + next.getExtras());
        }
        assertEquals("[MerchantListActivity Bundle[{id=113}], StoreDetailsActivity Bundle[{shopId=2}]]", opened.toString());

        // Tab 3 is 甜点饮品, listing only its two shops; the second row opens shop 10.
        tabs.getTabAt(3).select();
        idle();
        waitForShops(list, "甜心甜品屋", "江南茶饮");
        ((RecyclerView) page(list).findViewById(R.id.nearbyShop_recycler)).getChildAt(1).findViewById(R.id.itemNearby).performClick();
        assertEquals("10", follow(list, StoreDetailsActivity.class).getIntent().getStringExtra("shopId"));
    }

    @Test
    public void areaSortAndLabelFiltersNarrowAndOrderTheList() {
        MerchantListActivity list = openFood();
        waitForShops(list, "蜀味火锅(文三路店)", "湖畔小厨(湖滨店)", "甜心甜品屋", "老杭州面馆", "江南茶饮");
        page(list).findViewById(R.id.screenColligate).performClick();
        // 评分最高 reorders the same five shops, and 价格最低 then orders them by price.
        clickInPopup("评分最高");
        waitForShops(list, "甜心甜品屋", "蜀味火锅(文三路店)", "湖畔小厨(湖滨店)", "老杭州面馆", "江南茶饮");
        page(list).findViewById(R.id.screenColligate).performClick();
        clickInPopup("价格最低");
        waitForShops(list, "老杭州面馆", "江南茶饮", "甜心甜品屋", "湖畔小厨(湖滨店)", "蜀味火锅(文三路店)");

        page(list).findViewById(R.id.screenAddress).performClick();
        // An area filter keeps only the shop in 黄龙 and shows that name on the filter bar; choosing
        // 全部 lifts it while the price sort stays.
        clickInPopup("黄龙");
        waitForShops(list, "甜心甜品屋");
        assertEquals("黄龙", ((TextView) page(list).findViewById(R.id.screenAddressCheck)).getText().toString());
        page(list).findViewById(R.id.screenAddress).performClick();
        clickInPopup("全部");
        waitForShops(list, "老杭州面馆", "江南茶饮", "甜心甜品屋", "湖畔小厨(湖滨店)", "蜀味火锅(文三路店)");

        page(list).findViewById(R.id.screen).performClick();
        // Two labels are picked and then confirmed, leaving three shops, still in price order.
        clickInPopup("麻辣");
        clickInPopup("下午茶");
        popup().getContentView().findViewById(R.id.orderSubmissionPop).performClick();
        waitForShops(list, "江南茶饮", "甜心甜品屋", "蜀味火锅(文三路店)");
    }

    @Test
    public void theTabLoadsTenMoreAndPullingRefreshesTheFirstTen() {
        // Six copies of merchant 1 with ids 21 to 26 give the category 11 shops, one more than the
        // first page of ten, which therefore shows seven copies of the same name.
        for (int i = 21; i <= 26; i++) {
            com.google.gson.JsonObject shop = server.db.get("merchants", "merchantId", "1").deepCopy();
            shop.addProperty("merchantId", String.valueOf(i));
            server.db.add("merchants", shop);
        }
        final MerchantListActivity list = openFood();
        waitForShops(list, "蜀味火锅(文三路店)", "蜀味火锅(文三路店)", "蜀味火锅(文三路店)", "蜀味火锅(文三路店)", "蜀味火锅(文三路店)",
                "蜀味火锅(文三路店)", "蜀味火锅(文三路店)", "湖畔小厨(湖滨店)", "甜心甜品屋", "老杭州面馆");
        View layout = page(list).findViewById(R.id.nearbyShop_swipe);
        ((ViewGroup) layout).getChildAt(0).scrollBy(0, 100000);
        drag(layout, -400);
        // Loading more appends the eleventh shop.
        waitFor(() -> ((RecyclerView) page(list).findViewById(R.id.nearbyShop_recycler)).getAdapter().getItemCount() == 11);
        ((ViewGroup) layout).getChildAt(0).scrollTo(0, 0);
        drag(layout, 400);
        waitFor(() -> ((RecyclerView) page(list).findViewById(R.id.nearbyShop_recycler)).getAdapter().getItemCount() == 10);
    }

    @Test
    public void theLabelPopupConfirmsWhenNoLabelsCame() {
        // With no labels on the server the popup offers nothing to pick; confirming must still
        // load the same five shops, unfiltered.
        server.db.table("labels").clear();
        MerchantListActivity list = openFood();
        waitForShops(list, "蜀味火锅(文三路店)", "湖畔小厨(湖滨店)", "甜心甜品屋", "老杭州面馆", "江南茶饮");
        page(list).findViewById(R.id.screen).performClick();
        idle();
        popup().getContentView().findViewById(R.id.orderSubmissionPop).performClick();
        waitForShops(list, "蜀味火锅(文三路店)", "湖畔小厨(湖滨店)", "甜心甜品屋", "老杭州面馆", "江南茶饮");
    }

    @Test
    public void theBannerPlaysOnAfterACancelledTouchAndStopsWithItsScreen() {
        // Built directly with id 11 so the controller stays at hand for the lifecycle calls at the
        // end.
        ActivityController<MerchantListActivity> controller = Robolectric.buildActivity(MerchantListActivity.class,
                new Intent(context(), MerchantListActivity.class).putExtra("id", "11")).setup().visible();
        final View page = page(controller.get());
        waitFor(() -> ((ViewGroup) page.findViewById(R.id.main_ll)).getChildCount() == 2);
        ViewPager banner = (ViewPager) page.findViewById(R.id.mian_viewpager);
        long t = SystemClock.uptimeMillis();
        // A down followed by a cancel, as when a parent takes the gesture over; the banner must go
        // on playing and change item within 2100 ms.
        shadowOf(banner).getOnTouchListener().onTouch(banner, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(banner).getOnTouchListener().onTouch(banner, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, 10, 60, 0));
        int item = banner.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNotEquals(item, banner.getCurrentItem());

        // Once the screen is destroyed, 4100 ms of looper time must leave the banner on the same
        // item.
        controller.pause().stop().destroy();
        item = banner.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(item, banner.getCurrentItem());
    }

    @Test
    public void searchFindsByNameSendsNothingBlankAndShowsNoDataWhenNothingMatches() {
        MerchantListActivity list = openFood();
        click(list, R.id.home_seach);
        HomeSeachActivity search = follow(list, HomeSeachActivity.class);
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.nearbyShop_recycler);
        EditText query = (EditText) search.findViewById(R.id.home_seach);
        // A blank query sends nothing: the latest dialog is still the same object afterwards, so
        // no new dialog was shown.
        query.setText("  ");
        Dialog before = ShadowDialog.getLatestDialog();
        click(search, R.id.search_btn);
        assertSame(before, ShadowDialog.getLatestDialog());

        // A query with an inner space still finds 蜀味火锅(文三路店), whose row then opens shop 1.
        query.setText("火 锅");
        click(search, R.id.search_btn);
        waitFor(new Condition() {
            public boolean holds() {
                return shops(results).equals(Arrays.asList("蜀味火锅(文三路店)"));
            }
        });
        results.getChildAt(0).findViewById(R.id.itemNearby).performClick();
        assertEquals("1", shadowOf(search).getNextStartedActivity().getStringExtra("shopId"));

        // A query with no match hides the results layout and shows the no-data layout.
        query.setText("烤鸭");
        click(search, R.id.search_btn);
        final View noData = search.findViewById(R.id.wushujuLinear);
        waitFor(new Condition() {
            public boolean holds() {
                return noData.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, search.findViewById(R.id.youLinear).getVisibility());
    }

    @Test
    public void aBlankSearchEndsThePullAndAFailedLoadMoreKeepsTheResults() {
        HomeSeachActivity search = Robolectric.buildActivity(HomeSeachActivity.class).setup().visible().get();
        ViewGroup layout = (ViewGroup) search.findViewById(R.id.nearbyShop_swipe);
        final RecyclerView results = (RecyclerView) layout.getChildAt(0);
        // With no query yet, a pull in either direction ends at once and leaves the list
        // unshifted.
        drag(layout, 400);
        assertEquals(0, results.getTranslationY(), 0);
        drag(layout, -400);
        assertEquals(0, results.getTranslationY(), 0);

        ((EditText) search.findViewById(R.id.home_seach)).setText("火锅");
        click(search, R.id.search_btn);
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        // With the server stopped the load-more fails; the list must settle back to rest while the
        // one result stays shown and the no-data layout stays hidden.
        server.stop();
        drag(layout, -400);
        waitFor(() -> results.getTranslationY() == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.youLinear).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.wushujuLinear).getVisibility());
    }
}
