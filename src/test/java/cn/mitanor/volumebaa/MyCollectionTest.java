/*
 * Checks the collection screen against the stub database for user 10001. Collected shops open
 * their store, and collected articles open the screen matching their type and can be liked and
 * unliked. The article list reloads on pull-down and pages on pull-up, and the article tab is what
 * a resume reloads. Rows are added straight into server.db tables before the screen loads or
 * before a drag. shown waits for an exact adapter count and lays the list out so rows can be
 * tapped.
 */
package cn.mitanor.volumebaa;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.mitanor.stubserver.Db;
import cn.mitanor.volumebaa.view.activity.find.FindOneActivity;
import cn.mitanor.volumebaa.view.activity.find.FindThreeActivity;
import cn.mitanor.volumebaa.view.activity.find.FindTwoActivity;
import cn.mitanor.volumebaa.view.activity.main.details.StoreDetailsActivity;
import cn.mitanor.volumebaa.view.activity.my.MyCollectionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyCollectionTest extends AppTest {

    /**
     * Opens the screen from the "me" tab with user 10001 stored, the user every row added here
     * belongs to.
     */
    private static MyCollectionActivity collections() {
        return MyTabTest.open(MyTabTest.myTab("10001").get(), R.id.myCollection, MyCollectionActivity.class);
    }

    /**
     * Waits for an exact item count, then lays the list out in 1000x3000 so getChildAt returns
     * bound rows.
     */
    private static RecyclerView shown(MyCollectionActivity a, final int rows) {
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.bookMark_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    @Test
    public void collectedShopsOpenTheirStore() {
        // The shop collection is added before the screen opens, so the first load already returns
        // it.
        JsonObject row = new JsonObject();
        row.addProperty("userId", "10001");
        row.addProperty("shopId", "3");
        row.addProperty("createTime", Db.now());
        server.db.add("shopCollections", row);
        MyCollectionActivity my = collections();
        RecyclerView list = shown(my, 1);
        assertTrue(visibleText(list).contains(Db.str(server.db.get("merchants", "merchantId", "3"), "name")));
        list.getChildAt(0).findViewById(R.id.book).performClick();
        Intent store = shadowOf(my).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("3", store.getStringExtra("shopId"));
    }

    @Test
    public void collectedArticlesOpenLikeUnlikeAndRefresh() {
        MyCollectionActivity my = collections();
        // The article tab starts with user 10001's two stored article collections.
        click(my, R.id.theCollectionImage);
        RecyclerView list = shown(my, 2);
        for (int i = 0; i < 2; i++) {
            list.getChildAt(i).findViewById(R.id.findItem).performClick();
            String title = ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString();
            String type = Db.str(server.db.get("articles", "title", title), "articleType");
            // articleType 1 maps to FindTwoActivity, 2 to FindThreeActivity, and any other value
            // to FindOneActivity.
            Class<?> screen = type.equals("1") ? FindTwoActivity.class : type.equals("2") ? FindThreeActivity.class : FindOneActivity.class;
            assertEquals(screen.getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());
        }

        // The count is read before the taps, so each tap must change the shown number by exactly
        // one without a reload.
        TextView likes = (TextView) list.getChildAt(0).findViewById(R.id.likeNum);
        int before = Integer.parseInt(likes.getText().toString());
        list.getChildAt(0).findViewById(R.id.likeCheck).performClick();
        waitForToast("点赞成功");
        assertEquals(String.valueOf(before + 1), likes.getText().toString());
        // The user's likes table holds two rows after the like and one after the unlike.
        assertEquals(2, server.db.all("articleLikes", "userId", "10001").size());
        list.getChildAt(0).findViewById(R.id.likeCheck).performClick();
        waitForToast("已取消点赞");
        assertEquals(String.valueOf(before), likes.getText().toString());
        assertEquals(1, server.db.all("articleLikes", "userId", "10001").size());

        // After one collection is removed, a pull-down (positive drag) reloads the first page,
        // which shrinks from two rows to one.
        server.db.table("articleCollections").remove(server.db.get("articleCollections", "userId", "10001"));
        drag(my.findViewById(R.id.bookMark_swipe), 600);
        shown(my, 1);

        // Ten more collections make eleven. A pull-down shows the first page of ten, and a pull-up
        // (negative drag) brings in the eleventh, so pages hold ten rows.
        for (String id : new String[]{"2", "3", "4", "6", "7", "8", "9", "10", "11", "12"}) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", "10001");
            row.addProperty("articleId", id);
            row.addProperty("createTime", Db.now());
            server.db.add("articleCollections", row);
        }
        drag(my.findViewById(R.id.bookMark_swipe), 600);
        shown(my, 10);
        drag(my.findViewById(R.id.bookMark_swipe), -600);
        shown(my, 11);
    }

    @Test
    public void theArticleTabKeepsItsOwnPageAndIsWhatAReturnReloads() {
        // One shop and eleven articles (ids 2 to 12) are collected, so the shop tab shows one row
        // and the article tab pages at ten.
        collect("shopCollections", "shopId", "3");
        for (int id = 2; id <= 12; id++) {
            collect("articleCollections", "articleId", String.valueOf(id));
        }
        // Called only to store user 10001 in preferences; the collection screen is then built
        // directly.
        MyTabTest.myTab("10001");
        ActivityController<MyCollectionActivity> c = Robolectric.buildActivity(MyCollectionActivity.class).setup().visible();
        MyCollectionActivity my = c.get();
        shown(my, 1);
        // A pull-up on the shop tab before switching checks that the shop paging does not carry
        // over: the article tab still shows its first ten.
        drag(my.findViewById(R.id.bookMark_swipe), -600);
        click(my, R.id.theCollectionImage);
        shown(my, 10);
        // With shop collections cleared, a pause and resume must reload the article tab. The list
        // stays at ten and the youLinear content layout stays visible instead of giving way to an
        // empty state.
        server.db.table("shopCollections").clear();
        c.pause().resume();
        // Resuming shows a progress dialog, and waiting for it to close means the checks below see
        // the reloaded list.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, my.findViewById(R.id.youLinear).getVisibility());
        shown(my, 10);
    }

    /**
     * Adds one row for user 10001 to the given table, stamped with the current time, with field
     * holding the collected id.
     */
    private static void collect(String table, String field, String id) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", "10001");
        row.addProperty(field, id);
        row.addProperty("createTime", Db.now());
        server.db.add(table, row);
    }
}
