/*
 * Tests the nearby page of the home tab against the stub server: its type list, four recommended
 * merchants and paged merchant list, and the sort, area and label filters. It also covers a failed
 * label load, load more and refresh, the all-recommended screen, and a city with no merchants.
 * nearby opens the page and waits for merchants, and texts binds adapter rows into fresh view
 * holders so rows off screen can be read. popup opens a filter's popup window. The @After hook
 * restores the location a test may switch to Huzhou.
 */
package cn.mitanor.volumebaa;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.mitanor.volumebaa.view.MainActivity;
import cn.mitanor.volumebaa.view.activity.main.details.StoreDetailsActivity;
import cn.mitanor.volumebaa.view.activity.main.recommenAll.RecommenAllActivity;
import cn.mitanor.volumebaa.view.activity.main.shopList.MerchantListActivity;

import static cn.mitanor.volumebaa.HomeTest.assertStarted;
import static cn.mitanor.volumebaa.HomeTest.list;
import static cn.mitanor.volumebaa.HomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NearbyTest extends AppTest {
    @After
    public void locateInHangzhouAgain() {
        HomeTest.locateInHuzhou(false);
    }

    /** The home tab switched to its nearby page, with its merchant list loaded. */
    static MainActivity nearby() {
        MainActivity main = HomeTest.home();
        click(main, R.id.nearbyTab);
        // Waits only for at least one bound merchant row, not for a full page.
        waitFor(() -> list(main, R.id.nearbyShop_recycler).getChildCount() > 0);
        return main;
    }

    /** The texts of view id in the first rows of the list, one line each, as the adapter binds them. */
    static String texts(RecyclerView list, int id, int rows) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            // A new holder is created and bound for each row, so the text comes from binding even
            // for rows not laid out; the holder is never attached to the list.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            out.append(((TextView) holder.itemView.findViewById(id)).getText()).append('\n');
        }
        return out.toString();
    }

    static String shops(MainActivity main, int rows) {
        return texts(list(main, R.id.nearbyShop_recycler), R.id.shopName, rows);
    }

    @Test
    public void nearbyShowsTypesFourRecommendedAndTheMerchantsAndOpensThem() {
        MainActivity main = nearby();
        assertTrue(main.findViewById(R.id.nearbyTab).isSelected());
        // The type list's visible text is compared as a whole, one name per line.
        waitFor(() -> "美食\n休闲娱乐\n丽人\n".equals(visibleText(list(main, R.id.nearby_recycler))));
        waitFor(() -> list(main, R.id.nearby_four_recycler).getAdapter().getItemCount() == 4);
        assertEquals("蜀味火锅(文三路店)\n湖畔小厨(湖滨店)\n悠然足道\n指尖美甲\n",
                texts(list(main, R.id.nearby_four_recycler), R.id.recommendedShopName, 4));
        RecyclerView shops = list(main, R.id.nearbyShop_recycler);
        // The first page holds ten merchants.
        assertEquals(10, shops.getAdapter().getItemCount());
        // The first row is bound into a fresh holder of view type 0 so all its visible texts can
        // be read in order.
        RecyclerView.ViewHolder first = shops.getAdapter().createViewHolder(shops, 0);
        shops.getAdapter().bindViewHolder(first, 0);
        assertEquals("推荐\n蜀味火锅(文三路店)\n4.7\n火锅\n金牌\n杭州市·距离1.5km\n100元代金券\n", visibleText(first.itemView));

        // Type row 1 opens the merchant list with id 12, recommended row 3 opens merchant 9, and
        // merchant row 5 opens merchant 8.
        tap(list(main, R.id.nearby_recycler), 1, R.id.ite_dis);
        assertStarted(main, MerchantListActivity.class, "id", "12");
        tap(list(main, R.id.nearby_four_recycler), 3, R.id.recommended);
        assertStarted(main, StoreDetailsActivity.class, "shopId", "9");
        tap(shops, 5, R.id.itemNearby);
        assertStarted(main, StoreDetailsActivity.class, "shopId", "8");
    }

    /** Opens the popup of the filter view and returns its content. */
    static View popup(MainActivity main, int filter) {
        click(main, filter);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void theSortConditionsTheAreaAndTheLabelFiltersOrderAndNarrowTheList() {
        // Merchant 7's promotions are deleted before loading, and the orders expected below are
        // for that data.
        server.db.table("promotions").removeIf(p -> p.get("shopId").getAsString().equals("7"));
        MainActivity main = nearby();
        assertEquals("蜀味火锅(文三路店)\n湖畔小厨(湖滨店)\n悠然足道\n", shops(main, 3));
        // Options are clicked in the order t2, t4, t5, t3, t1. Each is paired by index with the
        // filter label and the top three shops it should produce, and t1 last returns to the
        // starting order.
        int[] options = {R.id.t2, R.id.t4, R.id.t5, R.id.t3, R.id.t1};
        String[] sorted = {"离我最近 蜀味火锅(文三路店)\n湖畔小厨(湖滨店)\n青丝美发沙龙\n",
                "价格最低 老杭州面馆\n江南茶饮\n咩咩影城\n", "最新上架 江南茶饮\n指尖美甲\n青丝美发沙龙\n",
                "评分最高 青丝美发沙龙\n甜心甜品屋\n蜀味火锅(文三路店)\n", "智能排序 蜀味火锅(文三路店)\n湖畔小厨(湖滨店)\n悠然足道\n"};
        for (int i = 0; i < options.length; i++) {
            String expected = sorted[i];
            popup(main, R.id.screenColligate).findViewById(options[i]).performClick();
            // The label and the first three shops are joined with a space, so the wait passes only
            // once both have updated.
            waitFor(() -> expected.equals(((TextView) main.findViewById(R.id.screenColligateCheck)).getText() + " " + shops(main, 3)));
        }
        // 悠然足道 has no coupons: a row that showed 蜀味火锅's, recycled for it, shows no coupon name.
        RecyclerView shops = list(main, R.id.nearbyShop_recycler);
        RecyclerView.ViewHolder row = shops.getAdapter().createViewHolder(shops, 0);
        shops.getAdapter().bindViewHolder(row, 0);
        shops.getAdapter().bindViewHolder(row, 2);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.shopCouponName)).getText().toString());

        View areas = popup(main, R.id.screenAddress);
        RecyclerView districts = (RecyclerView) areas.findViewById(R.id.screen_recycler1);
        // The district list has three districts, each with a grid of its areas.
        waitFor(() -> districts.getAdapter().getItemCount() == 3);
        // idle lets the grids inside the district rows bind before their text is read.
        idle();
        assertEquals("西湖区\n文三路\n黄龙\n上城区\n湖滨\n南宋御街\n滨江区\n星光大道\n", visibleText(districts));
        ((ViewGroup) districts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.screenGrid)).getChildAt(0).performClick();
        // Tapping the first area in district 1's grid narrows the list to two merchants and puts
        // that area's name on the area filter.
        waitFor(() -> list(main, R.id.nearbyShop_recycler).getAdapter().getItemCount() == 2);
        assertEquals("湖畔小厨(湖滨店)\n青丝美发沙龙\n", shops(main, 2));
        assertEquals("湖滨", ((TextView) main.findViewById(R.id.screenAddressCheck)).getText().toString());

        popup(main, R.id.screen);
        // With the label popup open, a label is picked and the submit button applied, narrowing
        // the area-filtered list to one; both helpers come from MerchantListTest.
        MerchantListTest.clickInPopup("杭帮菜");
        MerchantListTest.popup().getContentView().findViewById(R.id.orderSubmissionPop).performClick();
        waitFor(() -> list(main, R.id.nearbyShop_recycler).getAdapter().getItemCount() == 1);
        assertEquals("湖畔小厨(湖滨店)\n", shops(main, 1));

        // Cleared labels stay cleared when the list is pulled again.
        popup(main, R.id.screen).findViewById(R.id.colar).performClick();
        // Clearing labels brings back two rows. Renaming merchant 8 afterwards shows whether the
        // pull-down fetched fresh data, and the count staying at two shows the labels stayed
        // cleared.
        waitFor(() -> list(main, R.id.nearbyShop_recycler).getAdapter().getItemCount() == 2);
        server.db.get("merchants", "merchantId", "8").addProperty("name", "青丝美发");
        View layout = main.findViewById(R.id.nearbyShop_swipe);
        ((ViewGroup) layout).getChildAt(0).scrollTo(0, 0);
        // The swipe layout's first child is scrolled to the top first, so the positive drag is a
        // pull-down refresh.
        drag(layout, 400);
        waitFor(() -> list(main, R.id.nearbyShop_recycler).getAdapter().getItemCount() == 2
                && "湖畔小厨(湖滨店)\n青丝美发\n".equals(shops(main, 2)));
    }

    @Test
    public void aFailedLabelListShowsNoLabelsInTheFilterAndLeavesTheRecommended() {
        MainActivity main = nearby();
        // Child fragment 1 of the home fragment is the nearby page, whose content layout is
        // checked apart from the popup's.
        View nearbyPage = MainActivity.mFragments[0].getChildFragmentManager().getFragments().get(1).getView();
        waitFor(() -> nearbyPage.findViewById(R.id.youLinear).isShown() && list(main, R.id.nearby_four_recycler).getChildCount() == 4);
        // Stopping the stub server after the recommended list is in makes the label request fail
        // while the page keeps what it already loaded.
        server.stop();
        View labels = popup(main, R.id.screen);
        waitFor(() -> labels.findViewById(R.id.wushujuLinear).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, labels.findViewById(R.id.youLinear).getVisibility());
        assertTrue(nearbyPage.findViewById(R.id.youLinear).isShown());
        // The submit button of the failed popup closes it.
        labels.findViewById(R.id.orderSubmissionPop).performClick();
        assertFalse(MerchantListTest.popup().isShowing());
    }

    @Test
    public void loadMoreAsksForTenMoreRowsAndPullingRefreshesTheFirstTen() {
        // Copies of merchant 6 with ids 11 and 12 make twelve merchants, two more than one page.
        for (String id : new String[]{"11", "12"}) {
            JsonObject shop = server.db.get("merchants", "merchantId", "6").deepCopy();
            shop.addProperty("merchantId", id);
            server.db.add("merchants", shop);
        }
        MainActivity main = nearby();
        assertEquals(10, list(main, R.id.nearbyShop_recycler).getAdapter().getItemCount());
        // The page is at its end only once the lists above the merchants are in too.
        waitFor(() -> list(main, R.id.nearby_four_recycler).getChildCount() == 4 && list(main, R.id.nearby_recycler).getChildCount() == 3);
        View layout = main.findViewById(R.id.nearbyShop_swipe);
        ((ViewGroup) layout).getChildAt(0).scrollBy(0, 100000);
        // Scrolled to the end, a pull-up loads the next page and gives 12 rows.
        drag(layout, -400);
        waitFor(() -> list(main, R.id.nearbyShop_recycler).getAdapter().getItemCount() == 12);
        ((ViewGroup) layout).getChildAt(0).scrollTo(0, 0);
        // Back at the top, a pull-down replaces the twelve rows with the first ten again.
        drag(layout, 400);
        waitFor(() -> list(main, R.id.nearbyShop_recycler).getAdapter().getItemCount() == 10);
    }

    @Test
    public void allRecommendedMerchantsOpenTheirStores() {
        MainActivity main = nearby();
        click(main, R.id.recommendAll);
        RecommenAllActivity all = follow(main, RecommenAllActivity.class);
        // The all-recommended screen lists five merchants, one more than the nearby page shows,
        // and its row 4 opens merchant 5.
        waitFor(() -> list(all, R.id.withdrawals_recycler).getAdapter().getItemCount() == 5);
        assertEquals("蜀味火锅(文三路店)\n湖畔小厨(湖滨店)\n悠然足道\n指尖美甲\n星光KTV\n",
                texts(list(all, R.id.withdrawals_recycler), R.id.recommendedShopName, 5));
        tap(list(all, R.id.withdrawals_recycler), 4, R.id.recommended);
        assertStarted(all, StoreDetailsActivity.class, "shopId", "5");
    }

    @Test
    public void aCityWithoutMerchantsShowsNoRecommended() {
        // Switches the location to a city with no merchants; the @After hook switches it back.
        HomeTest.locateInHuzhou(true);
        MainActivity main = nearby();
        View nearbyPage = MainActivity.mFragments[0].getChildFragmentManager().getFragments().get(1).getView();
        // The nearby page shows its empty layout, and the all-recommended screen opened from it
        // shows its own.
        waitFor(() -> nearbyPage.findViewById(R.id.wushujuLinear).isShown());
        click(main, R.id.recommendAll);
        RecommenAllActivity all = follow(main, RecommenAllActivity.class);
        waitFor(() -> all.findViewById(R.id.wushujuLinear).isShown());
    }
}
