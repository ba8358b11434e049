/*
 * Tests the settings screen reached from the My tab, along with the password, phone, bank card and
 * about screens it opens, against a stub server's user, bank card and settings tables. Most flows
 * tap a submit button on empty fields and check the toast naming each missing field, then fill the
 * field with the code the server last sent to the phone. They check what the server stored
 * afterwards through user or server.db. Password and phone screens are also checked to stop their
 * code countdown once destroyed, through countdownEndsWithTheScreen.
 */
package cn.mitanor.volumebaa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.time.Duration;

import cn.mitanor.stubserver.Db;
import cn.mitanor.stubserver.UsersApi;
import cn.mitanor.volumebaa.view.MainActivity;
import cn.mitanor.volumebaa.view.activity.CodeLogonActivity;
import cn.mitanor.volumebaa.view.activity.LogonActivity;
import cn.mitanor.volumebaa.view.activity.my.AboutUsActivity;
import cn.mitanor.volumebaa.view.activity.my.BalanceBankCardActivity;
import cn.mitanor.volumebaa.view.activity.my.ChangePhoneActivity;
import cn.mitanor.volumebaa.view.activity.my.LoginPasswordManagementActivity;
import cn.mitanor.volumebaa.view.activity.my.MyBankCardActivity;
import cn.mitanor.volumebaa.view.activity.my.PayPasswordManagementActivity;
import cn.mitanor.volumebaa.view.activity.my.SetUpActivity;
import cn.mitanor.volumebaa.view.dialog.PublictwoNoticeDialog2;
import cn.mitanor.volumebaa.view.dialog.PublictwoNoticeDialog3;
import cn.mitanor.volumebaa.view.fragment.base.FragmentMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SetUpTest extends AppTest {

    private static SetUpActivity setUp(String userId) {
        // An empty userId opens the settings screen with no logged-in user.
        return MyTabTest.open(MyTabTest.myTab(userId).get(), R.id.mySetUp, SetUpActivity.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String user(String userId, String field) {
        // Reads one field of the stub server's user row, so a test can check what a screen's
        // request stored.
        return Db.str(server.db.get("users", "userId", userId), field);
    }

    /** Taps the button and checks, in order, the toast of each empty field as the next one is filled. */
    private static void emptyFields(Activity a, int button, Object... fieldThenToast) {
        // The arguments come in threes: field id, expected toast, value to type. Each tap must
        // report the first field still empty, which is then filled, so the fields are checked in
        // screen order. The toast is read right after the tap, so the check has to run before any
        // request. The last value typed may be chosen to fail a later check, as with a mismatched
        // confirmation.
        for (int i = 0; i < fieldThenToast.length; i += 3) {
            click(a, button);
            assertEquals(fieldThenToast[i + 1], ShadowToast.getTextOfLatestToast());
            type(a, (Integer) fieldThenToast[i], (String) fieldThenToast[i + 2]);
        }
    }

    /** Once the screen is destroyed, its running code countdown no longer changes the label. */
    static void countdownEndsWithTheScreen(Activity screen, int label) {
        // Must be called while the countdown is still running, as shown by the label's
        // waiting-seconds suffix.
        TextView text = (TextView) screen.findViewById(label);
        String left = text.getText().toString();
        assertTrue(left.endsWith("秒后重新获取"));
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
        // Two seconds on the main looper would move a live countdown by at least one step, so an
        // unchanged label shows its ticks stopped with the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(left, text.getText().toString());
    }

    @Test
    public void settingsShowTheBindsAndBindOrUnbindThem() {
        final SetUpActivity set = setUp("10003");
        // User 10003 starts with QQ bound and WeChat unbound; binding WeChat stores an openid on
        // the user row, and unbinding QQ clears its openid to an empty string.
        waitFor(() -> text(set, R.id.bindQQ).equals("解除绑定") && text(set, R.id.bindWx).equals("未绑定"));
        click(set, R.id.lin_bindWX);
        waitForToast("绑定成功");
        waitFor(() -> text(set, R.id.bindWx).equals("解除绑定"));
        assertEquals("wx-standin-openid", user("10003", "wxOpenid"));
        click(set, R.id.lin_bindQQ);
        waitForToast("解绑成功");
        waitFor(() -> text(set, R.id.bindQQ).equals("未绑定"));
        assertEquals("", user("10003", "qqOpenid"));

        // Leaving the account opens the code login screen and clears the stored user id to an
        // empty string rather than removing it.
        click(set, R.id.exitAccount);
        follow(set, CodeLogonActivity.class);
        assertEquals("", context().getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("userId", null));
    }

    @Test
    public void withoutAUserOnlyAboutUsOpens() {
        SetUpActivity set = setUp("");
        // Each entry needs a user, so it shows a dialog and starts no screen. Dismissing the
        // dialog keeps it from being taken as the next entry's dialog, and reading the next
        // started activity empties the queue for the next pass.
        for (int entry : new int[]{R.id.payPasswordManagement, R.id.loginPasswordManagement, R.id.changePhone,
                R.id.modifyingAgentsBankCard, R.id.lin_bindWX, R.id.lin_bindQQ}) {
            click(set, entry);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
            assertEquals(null, shadowOf(set).getNextStartedActivity());
        }
        click(set, R.id.aboutUs);
        assertEquals(AboutUsActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payPasswordIsSetWithTheCodeSentToThePhone() {
        // The screen names the user's phone before any code is requested.
        PayPasswordManagementActivity pay = MyTabTest.open(setUp("10001"), R.id.payPasswordManagement, PayPasswordManagementActivity.class);
        assertEquals("验证码已发送至13800000001", text(pay, R.id.sendToPhone));
        click(pay, R.id.getCode);
        waitForToast("验证码已发送，请注意查收");
        // The confirmation is first typed as 654320 so the tap after the loop reports the mismatch
        // before it is corrected.
        emptyFields(pay, R.id.payPasswordButton, R.id.payPhoneCode, "验证码不可为空！", server.lastCode("13800000001"),
                R.id.newPassword, "支付密码不可为空！", "654321", R.id.resetNewPassword, "确认支付密码不可为空！", "654320");
        click(pay, R.id.payPasswordButton);
        waitForToast("两次输入的支付密码不一致");
        type(pay, R.id.resetNewPassword, "654321");
        click(pay, R.id.payPasswordButton);
        waitForToast("支付密码设置成功");
        assertTrue(pay.isFinishing());
        countdownEndsWithTheScreen(pay, R.id.getCode);
        // The server keeps only a hash of the salt and the password, so the check recomputes it
        // from the stored salt.
        assertEquals(UsersApi.hash(user("10001", "paySalt"), "654321"), user("10001", "payPasswordHash"));
    }

    @Test
    public void loginPasswordIsResetAndThenLogsIn() {
        LoginPasswordManagementActivity pw = MyTabTest.open(setUp("10004"), R.id.loginPasswordManagement, LoginPasswordManagementActivity.class);
        assertEquals("验证码已发送至13800000004", text(pw, R.id.sendToPhone));
        // Here the code button checks both password fields before requesting a code, but not their
        // match; the mismatch and the missing code surface only on submit.
        emptyFields(pw, R.id.getCode, R.id.newPassword, "登录密码不可为空！", "abc123", R.id.resetNewPassword, "确认登录密码不可为空！", "abc124");
        click(pw, R.id.getCode);
        waitForToast("验证码已发送，请注意查收！");
        click(pw, R.id.loginPasswordButton);
        assertEquals("验证码不可为空！", ShadowToast.getTextOfLatestToast());
        type(pw, R.id.loginPhoneCode, server.lastCode("13800000004"));
        click(pw, R.id.loginPasswordButton);
        assertEquals("登录密码不一致！", ShadowToast.getTextOfLatestToast());
        type(pw, R.id.resetNewPassword, "abc123");
        click(pw, R.id.loginPasswordButton);
        waitForToast("密码设置成功");
        assertTrue(pw.isFinishing());
        countdownEndsWithTheScreen(pw, R.id.getCode);

        LogonActivity logon = Robolectric.buildActivity(LogonActivity.class, new Intent(context(), LogonActivity.class)).setup().get();
        // Drops activities started during setup so the peek below sees only the start caused by
        // the login tap.
        shadowOf(logon).clearNextStartedActivities();
        type(logon, R.id.account_edit, "13800000004");
        type(logon, R.id.passwrod_edit, "abc123");
        click(logon, R.id.login_btn);
        waitFor(() -> shadowOf(logon).peekNextStartedActivity() != null);
        follow(logon, MainActivity.class);
    }

    @Test
    public void phoneChangesOnlyToANumberNoOneElseHas() {
        ChangePhoneActivity change = MyTabTest.open(setUp("10003"), R.id.changePhone, ChangePhoneActivity.class);
        click(change, R.id.changeButton);
        assertEquals("新手机号码不可为空！", ShadowToast.getTextOfLatestToast());
        type(change, R.id.newPhone, "13800000002");
        click(change, R.id.changeButton);
        assertEquals("验证码不可为空！", ShadowToast.getTextOfLatestToast());
        // The first number belongs to another account and is refused, leaving the screen open; the
        // second is free and is bound to user 10003, which closes the screen.
        for (String phone : new String[]{"13800000002", "13900000009"}) {
            type(change, R.id.newPhone, phone);
            click(change, R.id.getCode);
            waitForToast("验证码已发送，请注意查收！");
            type(change, R.id.changePhoneCode, server.lastCode(phone));
            click(change, R.id.changeButton);
            waitForToast(phone.equals("13800000002") ? "该手机号已被其他账号绑定" : "绑定成功");
        }
        assertTrue(change.isFinishing());
        assertEquals("13900000009", user("10003", "phone"));
        countdownEndsWithTheScreen(change, R.id.getCode);
    }

    @Test
    public void withoutAStoredPhoneTheLoginPasswordCodeAsksForOne() {
        // With no stored phone, the code button refuses before any request, so no progress dialog
        // is left showing.
        FragmentMain.phone = null;
        LoginPasswordManagementActivity pw = Robolectric.buildActivity(LoginPasswordManagementActivity.class).setup().get();
        type(pw, R.id.newPassword, "abc123");
        type(pw, R.id.resetNewPassword, "abc123");
        click(pw, R.id.getCode);
        assertEquals("手机号不可为空！", ShadowToast.getTextOfLatestToast());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress == null || !progress.isShowing());
    }

    @Test
    public void bankCardIsAddedThenModified() {
        SetUpActivity set = setUp("10001");
        MyBankCardActivity cards = MyTabTest.open(set, R.id.modifyingAgentsBankCard, MyBankCardActivity.class);
        // The screen's loading dialog must close before the label is read, since user 10001 starts
        // with no bank card and the label then offers adding one.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("添加银行卡", text(cards, R.id.modifyText));
        BalanceBankCardActivity add = MyTabTest.open(cards, R.id.modify, BalanceBankCardActivity.class);
        // Card number, name, ID number and phone are required in that order before the add request
        // is sent.
        emptyFields(add, R.id.addButton, R.id.addCard, "卡号不可为空！", "6222020000111122223", R.id.addName, "姓名不可为空！", "张三",
                R.id.addId, "身份证号不可为空！", "330106199001011111", R.id.addPhone, "手机号不可为空！", "13800000001");
        click(add, R.id.addButton);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());

        // Opened again from the settings screen, the bank card screen loads the saved card and
        // offers modifying it.
        MyBankCardActivity again = MyTabTest.open(set, R.id.modifyingAgentsBankCard, MyBankCardActivity.class);
        waitFor(() -> text(again, R.id.modifyText).equals("修改银行卡"));
        RecyclerView list = (RecyclerView) again.findViewById(R.id.bankCard_recycler);
        // The list is measured and laid out by hand so its children exist for visibleText to read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertTrue(visibleText(list).contains("中国工商银行"));
        BalanceBankCardActivity modify = MyTabTest.open(again, R.id.modify, BalanceBankCardActivity.class);
        // The modify screen is filled from the saved card, so only the card number and phone are
        // typed again.
        assertEquals("张三", text(modify, R.id.addName));
        assertEquals("330106199001011111", text(modify, R.id.addId));
        type(modify, R.id.addCard, "6225880000111122223");
        type(modify, R.id.addPhone, "13800000001");
        click(modify, R.id.addButton);
        waitForToast("修改成功");
        JsonObject card = server.db.get("bankCards", "userId", "10001");
        // The stored bank name follows the new card number.
        assertEquals("招商银行", Db.str(card, "bankName"));
    }

    @Test
    public void aboutUsShowsServicePhoneCompanyAndEachVersionState() {
        final AboutUsActivity about = MyTabTest.open(setUp(""), R.id.aboutUs, AboutUsActivity.class);
        waitFor(() -> text(about, R.id.usPhone).equals("客服热线：4001234567"));
        click(about, R.id.usPhone);
        // Tapping the hotline starts an intent whose data is a tel: URI of the shown number.
        assertEquals("tel:4001234567", shadowOf(about).getNextStartedActivity().getDataString());
        // The company page address may not be known until the server's reply arrives, so each poll
        // taps again and checks the url extra of the newest started intent.
        waitFor(() -> {
            click(about, R.id.gongshijiesao);
            Intent page = shadowOf(about).getNextStartedActivity();
            return page.getStringExtra("url") != null && page.getStringExtra("url").endsWith("/v1/s-1/page/company");
        });

        JsonObject settings = server.db.table("settings").get(0);
        click(about, R.id.banbenjiance);
        // With the default settings row the check offers an optional update; its confirm button
        // starts a view intent and closes the dialog.
        waitFor(() -> ShadowDialog.getLatestDialog().getClass() == PublictwoNoticeDialog2.class);
        assertEquals(settings.get("updateContent").getAsString(), text(ShadowDialog.getLatestDialog(), R.id.notice_text));
        ShadowDialog.getLatestDialog().findViewById(R.id.notice_ok).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(about).getNextStartedActivity().getAction());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Raising minVersion to 1.1 turns the dialog into a forced one: confirming leaves it
        // showing and its cancel button is hidden.
        settings.addProperty("minVersion", "1.1");
        click(about, R.id.banbenjiance);
        waitFor(() -> ShadowDialog.getLatestDialog().getClass() == PublictwoNoticeDialog3.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.notice_ok).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.notice_cancel).getVisibility());

        // With both minVersion and latestVersion at 1.0 the check shows a toast saying 1.0 is
        // already the latest version.
        settings.addProperty("minVersion", "1.0");
        settings.addProperty("latestVersion", "1.0");
        click(about, R.id.banbenjiance);
        waitForToast("1.0已是最新版本！");
    }

    /**
     * Reads a text view of a dialog, as text(Activity, int) does for a screen.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
