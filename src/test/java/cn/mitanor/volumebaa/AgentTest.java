/*
 * Robolectric tests of the agent dashboard, the team list and the full profit list, run against
 * the stub server that AppTest restarts from seed data before each test. Tests add ledger rows or
 * users to server.db before opening a screen, then wait for the app's asynchronous answers with
 * waitFor. The static helpers here open the dashboard, read text and list rows, pull lists and
 * pick dates; BalanceTest imports them too.
 */
package cn.mitanor.volumebaa;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cn.mitanor.volumebaa.view.activity.my.BalanceActivity;
import cn.mitanor.volumebaa.view.activity.my.LookAllProfitActivity;
import cn.mitanor.volumebaa.view.activity.my.SwitchAgentActivity;
import cn.mitanor.volumebaa.view.activity.my.TeamActivity;
import cn.mitanor.volumebaa.view.web.InvitationCodeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AgentTest extends AppTest {

    /** The agent dashboard, opened from the "me" tab. */
    static SwitchAgentActivity dashboard(String userId) {
        return MyTabTest.open(MyTabTest.myTab(userId).get(), R.id.myAgent, SwitchAgentActivity.class);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text each row of a list shows. */
    static List<String> rows(Activity activity, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position gets a fresh holder of view type 0 that is bound directly, so rows
            // past the visible area are read too, without scrolling.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            // Lines of visible text are joined with spaces after the trailing newline is trimmed:
            // "A\nB\n" becomes "A B".
            rows.add(visibleText(holder.itemView).trim().replace('\n', ' '));
        }
        return rows;
    }

    /** Scrolls the list to its end and pulls up. */
    static void loadMore(Activity a, int list, int swipe) {
        RecyclerView r = (RecyclerView) a.findViewById(list);
        r.scrollToPosition(r.getAdapter().getItemCount() - 1);
        idle();
        // A negative dy moves the finger upward by 300 pixels.
        drag(a.findViewById(swipe), -300);
    }

    /** Sets the date of the date picker the tap opened and confirms it. */
    static void pickDate(Activity a, int id, int year, int month, int day) {
        click(a, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's months start at 0, so pickDate(a, id, 2019, 3, 16) sets 2019-03-16 through
        // updateDate(2019, 2, 16).
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** A referral reward of the user, daysAgo days before now. */
    private static void reward(String userId, int daysAgo, double profit) {
        // Copies ledger row 4 of the seed data, so any field not overwritten below keeps that
        // row's values.
        JsonObject x = server.db.get("ledger", "id", "4").deepCopy();
        x.addProperty("id", server.db.nextId("ledger", "id"));
        x.addProperty("userId", userId);
        x.addProperty("profit", profit);
        x.addProperty("orderId", "9" + x.get("id").getAsString());
        // The long literal keeps the product from overflowing int; daysAgo = 1 gives now minus
        // 86,400,000 ms, formatted like the times the rows show.
        x.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L)));
        server.db.add("ledger", x);
    }

    @Test
    public void dashboardShowsTotalsTodayYesterdayRewardsAndOpensItsScreens() {
        // One reward today and two yesterday: the today view expects 1 and 2.5, and the yesterday
        // view expects 2 and 1.2 + 0.8 = 2.0.
        reward("10001", 0, 2.5);
        reward("10001", 1, 1.2);
        reward("10001", 1, 0.8);
        final SwitchAgentActivity agent = dashboard("10001");
        // The agent's name appearing marks the dashboard's answer as arrived.
        waitFor(() -> text(agent, R.id.agentName).equals("咩咩小羊"));
        assertEquals("初级代理 2 356.5 56.1 26.1 30.0 0.0 1 2.5", String.join(" ", text(agent, R.id.agentSwitch), text(agent, R.id.teamNumber),
                text(agent, R.id.balanceNumber), text(agent, R.id.totalHarvestNumber), text(agent, R.id.recommendNumber), text(agent, R.id.platformNumber),
                text(agent, R.id.groupNumber), text(agent, R.id.masterNumber), text(agent, R.id.incomeMoney)));
        List<String> rows = rows(agent, R.id.agent_recycler);
        assertEquals(6, rows.size());
        // The reward added today sorts first; its time depends on the clock, so only the year's
        // shape is matched.
        assertTrue(rows.get(0).matches("蜀味火锅\\(文三路店\\)【双人火锅套餐】 13800000003 推荐奖励 \\+2.5 \\d{4}-.*"));
        assertEquals("咩咩卷平台【三月推广奖励】 平台奖励 +30.0 2019-03-31 18:00", rows.get(3));

        // Switching days re-queries, so both fields are awaited together rather than checked once.
        click(agent, R.id.zuorishuju);
        waitFor(() -> text(agent, R.id.masterNumber).equals("2") && text(agent, R.id.incomeMoney).equals("2.0"));
        click(agent, R.id.jinrishuju);
        waitFor(() -> text(agent, R.id.masterNumber).equals("1") && text(agent, R.id.incomeMoney).equals("2.5"));

        click(agent, R.id.codeExtension);
        // follow consumes the started intent, so the later getNextStartedActivity calls see only
        // the three entries' starts.
        InvitationCodeActivity code = follow(agent, InvitationCodeActivity.class);
        assertTrue(code.getIntent().getStringExtra("url").endsWith("/v1/s-1/share/page/getAgentCode?userId=10001"));
        assertEquals("推广码", text(code, R.id.title));
        int[] entries = {R.id.teamRe, R.id.balanceRe, R.id.lookAll};
        Class<?>[] screens = {TeamActivity.class, BalanceActivity.class, LookAllProfitActivity.class};
        for (int i = 0; i < 3; i++) {
            click(agent, entries[i]);
            assertEquals(screens[i].getName(), shadowOf(agent).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void anAgentWithoutRewardsSeesNoRows() {
        final SwitchAgentActivity agent = dashboard("10004");
        waitFor(() -> agent.findViewById(R.id.wushujuLinear).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, agent.findViewById(R.id.youLinear).getVisibility());
        assertEquals("羊羊代理 0 0.0", text(agent, R.id.agentName) + " " + text(agent, R.id.teamNumber) + " " + text(agent, R.id.totalHarvestNumber));
    }

    @Test
    public void teamShowsCountsAndMembersRefreshesAndLoadsMore() {
        // Adds eleven copies of member 10003, numbered 10 to 20, with distinct ids, phones and
        // April creation days.
        for (int i = 10; i < 21; i++) {
            JsonObject u = server.db.get("users", "userId", "10003").deepCopy();
            u.addProperty("userId", "200" + i);
            u.addProperty("nickName", "团员" + i);
            u.addProperty("phone", "139000000" + i);
            u.addProperty("createTime", "2019-04-" + i + " 09:00");
            server.db.add("users", u);
        }
        final TeamActivity team = MyTabTest.open(dashboard("10001"), R.id.teamRe, TeamActivity.class);
        // The first page holds ten members, newest creation time first.
        waitFor(() -> rows(team, R.id.team_recycler).size() == 10);
        assertEquals("13 12 1", text(team, R.id.totalNumber) + " " + text(team, R.id.userNumber) + " " + text(team, R.id.agentNumber));
        assertEquals("团员20 139****0020 2019-04-20 09:00", rows(team, R.id.team_recycler).get(0));
        loadMore(team, R.id.team_recycler, R.id.team_swipe);
        // The second page adds the remaining three of the 13.
        waitFor(() -> rows(team, R.id.team_recycler).size() == 13);
        assertEquals("新来的羊 138****0003 2019-03-05 18:45", rows(team, R.id.team_recycler).get(12));
        ((RecyclerView) team.findViewById(R.id.team_recycler)).scrollToPosition(0);
        idle();
        // Pulling down at the top refreshes, which returns the list to its first page of ten.
        drag(team.findViewById(R.id.team_swipe), 300);
        waitFor(() -> rows(team, R.id.team_recycler).size() == 10);

        // With the server stopped the next page fails; the test waits for the latest dialog to
        // close and expects the loaded rows to stay shown, not the empty view.
        server.stop();
        loadMore(team, R.id.team_recycler, R.id.team_swipe);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, team.findViewById(R.id.youLinear).getVisibility());
        assertEquals(View.GONE, team.findViewById(R.id.wushujuLinear).getVisibility());
    }

    @Test
    public void allProfitIsPagedAndFilteredByDates() {
        for (int i = 0; i < 5; i++) {
            // Five rewards of 1 each, three to seven days old.
            reward("10002", 3 + i, 1);
        }
        final LookAllProfitActivity all = MyTabTest.open(dashboard("10002"), R.id.lookAll, LookAllProfitActivity.class);
        waitFor(() -> rows(all, R.id.profit_recycler).size() == 10);
        assertEquals("合计收益￥126.05", text(all, R.id.profitTotal));
        loadMore(all, R.id.profit_recycler, R.id.profit_swipe);
        // Two more rows arrive with the second page.
        waitFor(() -> rows(all, R.id.profit_recycler).size() == 12);
        assertEquals("蜀味火锅(文三路店)【100元代金券】 13800000001 推荐奖励 +15.8 2019-03-10 12:01", rows(all, R.id.profit_recycler).get(11));

        // An end date of 2019-03-16 narrows the list to four rows and recomputes the total; the
        // start date then narrows it again.
        pickDate(all, R.id.end_time_text, 2019, 3, 16);
        waitFor(() -> rows(all, R.id.profit_recycler).size() == 4);
        assertEquals("合计收益￥36.16 2019-03-16", text(all, R.id.profitTotal) + " " + text(all, R.id.end_time_text));
        pickDate(all, R.id.start_time_text, 2019, 3, 12);
        waitFor(() -> rows(all, R.id.profit_recycler).size() == 3);
        assertEquals("蜀味火锅(文三路店)【双人火锅套餐】 13800000003 团队奖励 +7.9 2019-03-16 11:20", rows(all, R.id.profit_recycler).get(0));
        assertEquals("合计收益￥20.36", text(all, R.id.profitTotal));
    }
}
