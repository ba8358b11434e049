/*
 * Robolectric tests of the balance screen and withdrawal, run against the stub server. They cover
 * the statement's totals, its type and date filters and its empty view, adding a bank card from
 * the withdrawal dialog, paying out with the pay password, and asking for a card again once it is
 * gone. The balance helper returns the controller, so a test can pause and resume the screen to
 * make it reload from the server.
 */
package cn.mitanor.volumebaa;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.mitanor.stubserver.Db;
import cn.mitanor.volumebaa.view.activity.my.AllBalanceActivity;
import cn.mitanor.volumebaa.view.activity.my.BalanceActivity;
import cn.mitanor.volumebaa.view.activity.my.BalanceBankCardActivity;
import cn.mitanor.volumebaa.view.activity.my.MentionNowActivity;
import cn.mitanor.volumebaa.view.activity.my.SwitchAgentActivity;
import cn.mitanor.volumebaa.view.dialog.WithdrawalDialog;

import static cn.mitanor.volumebaa.AgentTest.pickDate;
import static cn.mitanor.volumebaa.AgentTest.rows;
import static cn.mitanor.volumebaa.AgentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BalanceTest extends AppTest {

    /** The balance screen, opened from the agent dashboard. */
    private static ActivityController<BalanceActivity> balance(String userId) {
        SwitchAgentActivity agent = AgentTest.dashboard(userId);
        click(agent, R.id.balanceRe);
        Intent next = shadowOf(agent).getNextStartedActivity();
        // Built from the intent the dashboard started, as the system would start it; the
        // controller stays with the caller for pause and resume.
        ActivityController<BalanceActivity> c = Robolectric.buildActivity(BalanceActivity.class, next).setup().visible();
        // An empty balance text means the first answer has not arrived yet.
        waitFor(() -> !text(c.get(), R.id.balanceMoney).isEmpty());
        return c;
    }

    /** Picks an entry of the all / income / expense popup. */
    private static void filter(BalanceActivity b, int entry) {
        click(b, R.id.allRe);
        // The popup is looked up on the application, where Robolectric records the latest one
        // shown.
        PopupWindow popup = shadowOf(b.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(entry).performClick();
        idle();
        // Choosing an entry must also close the popup.
        assertTrue(!popup.isShowing());
    }

    @Test
    public void statementShowsTotalsAndFiltersByTypeAndDates() {
        BalanceActivity b = balance("10001").get();
        waitFor(() -> rows(b, R.id.balance_recycler).size() == 7);
        assertEquals("356.5 支出￥302.5 收入￥51.6", text(b, R.id.balanceMoney) + " " + text(b, R.id.expenditureMoney) + " " + text(b, R.id.incomeMoney));
        List<String> rows = rows(b, R.id.balance_recycler);
        assertEquals("咩咩卷平台【三月推广奖励】 2019-03-31 18:00 +30.0 平台奖励", rows.get(0));
        assertEquals("消费 2019-03-18 15:03 -19.90 消费", rows.get(2));

        // The complaint entry shows income, as the label check confirms, with three rows; contact
        // then shows the four expense rows.
        filter(b, R.id.complaint);
        waitFor(() -> rows(b, R.id.balance_recycler).size() == 3);
        assertEquals("收入", text(b, R.id.all));
        filter(b, R.id.contact);
        waitFor(() -> rows(b, R.id.balance_recycler).size() == 4);
        assertTrue(rows(b, R.id.balance_recycler).get(0).endsWith("-19.90 消费"));

        // Date limits apply on top of the expense filter: an end of 2019-03-15 leaves three rows,
        // and a start of 2019-03-12 leaves two.
        pickDate(b, R.id.endTime, 2019, 3, 15);
        waitFor(() -> rows(b, R.id.balance_recycler).size() == 3);
        assertEquals("2019-03-15", text(b, R.id.end_time_text));
        pickDate(b, R.id.startTime, 2019, 3, 12);
        waitFor(() -> rows(b, R.id.balance_recycler).size() == 2);
        assertEquals("支出￥124.6 收入￥0.0", text(b, R.id.expenditureMoney) + " " + text(b, R.id.incomeMoney));
        // Back on all types, a start date of 2019-04-01 leaves no rows, so the empty view replaces
        // the list.
        filter(b, R.id.alla);
        pickDate(b, R.id.startTime, 2019, 4, 1);
        waitFor(() -> b.findViewById(R.id.wushujuLinear).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, b.findViewById(R.id.youLinear).getVisibility());
    }

    @Test
    public void withoutACardWithdrawAsksToAddOneThenWithdrawsWithThePayPassword() {
        ActivityController<BalanceActivity> c = balance("10001");
        BalanceActivity b = c.get();
        click(b, R.id.mentionNow);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WithdrawalDialog && dialog.isShowing());
        // Its add button closes the dialog and starts the card form.
        dialog.findViewById(R.id.withdrawal_add).performClick();
        assertTrue(!dialog.isShowing());
        BalanceBankCardActivity add = follow(b, BalanceBankCardActivity.class);
        assertEquals("添加银行卡", text(add, R.id.title));
        String[] fields = {"6222020000111122223", "张三", "330106199001011111", "13800000001"};
        int[] ids = {R.id.addCard, R.id.addName, R.id.addId, R.id.addPhone};
        for (int i = 0; i < 4; i++) {
            ((EditText) add.findViewById(ids[i])).setText(fields[i]);
        }
        click(add, R.id.addButton);
        waitForToast("添加成功");

        // Pausing and resuming the balance screen makes it fetch the card again. The clicks repeat
        // until that answer turns the tap into a started screen, and peek leaves the intent for
        // follow.
        c.pause().resume();
        waitFor(() -> {
            click(b, R.id.mentionNow);
            return shadowOf(b).peekNextStartedActivity() != null;
        });
        MentionNowActivity now = follow(b, MentionNowActivity.class);
        assertEquals("中国工商银行（尾号2223）", text(now, R.id.bankInfo));
        waitFor(() -> text(now, R.id.mentionTotal).equals("累计提现￥0.0"));
        // Each row holds an amount, a pay password and the expected toast: 400 exceeds the
        // balance, 111111 is refused, and 100 with 123456 succeeds.
        String[][] tries = {{"400", "123456", "余额不足"}, {"100", "111111", "支付密码错误"},
                {"100", "123456", "提现申请已提交，预计1-3个工作日到账"}};
        for (String[] t : tries) {
            ((EditText) now.findViewById(R.id.money)).setText(t[0]);
            ((EditText) now.findViewById(R.id.payPassword)).setText(t[1]);
            click(now, R.id.mentionButton);
            waitForToast(t[2]);
        }
        waitFor(() -> text(now, R.id.mentionTotal).equals("累计提现￥100.0"));
        assertTrue(rows(now, R.id.mention_recycler).get(0).matches("中国工商银行 提现处理中 \\d{4}-.* -100.00 提现"));
        // The server balance drops by the one successful withdrawal: 356.5 − 100 = 256.5.
        assertEquals("256.5", Db.str(server.db.get("users", "userId", "10001"), "balance"));

        // Resuming reloads the statement, whose newest row is now the withdrawal.
        c.pause().resume();
        waitFor(() -> text(b, R.id.balanceMoney).equals("256.5"));
        assertTrue(rows(b, R.id.balance_recycler).get(0).matches("提现 \\d{4}-.* -100.00 提现"));
    }

    @Test
    public void aCardRemovedElsewhereIsAskedForAgainOnReturn() {
        ActivityController<BalanceActivity> c = balance("10002");
        BalanceActivity b = c.get();
        waitFor(() -> {
            click(b, R.id.mentionNow);
            return shadowOf(b).peekNextStartedActivity() != null;
        });
        follow(b, MentionNowActivity.class);
        // The card is deleted on the server only, so the app learns of it on resume.
        server.db.table("bankCards").remove(server.db.get("bankCards", "userId", "10002"));
        c.pause().resume();
        // Clicks repeat until the withdrawal dialog shows again, since the card check answers
        // asynchronously.
        waitFor(() -> {
            click(b, R.id.mentionNow);
            return ShadowDialog.getLatestDialog() instanceof WithdrawalDialog && ShadowDialog.getLatestDialog().isShowing();
        });
    }

    @Test
    public void allBalanceOpens() {
        AllBalanceActivity all = Robolectric.buildActivity(AllBalanceActivity.class).setup().visible().get();
        // The title is the only visible text on the screen.
        assertEquals("余额明细\n", visibleText(all.findViewById(android.R.id.content)));
    }
}
