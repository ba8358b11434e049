/*
 * Exercises the login flows against the test server held in AppTest's server field: SMS code
 * login, password login, WeChat and QQ login that must bind a phone, the user agreement page, the
 * logout of an unknown user and the ad screen's countdown. Tests build the activities with
 * Robolectric, fill fields through type(), and wait with awaitStart until a screen has started
 * another, because the server's reply arrives after the click. The outcome is checked in the
 * user_info preferences, in the static UserId.userIdFeng and MainActivity.userId fields, and in
 * the users table of server.db. grant() runs before each test so the screens find their
 * permissions granted.
 */
package cn.mitanor.volumebaa;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import cn.mitanor.stubserver.Db;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.view.MainActivity;
import cn.mitanor.volumebaa.view.activity.AdActivity;
import cn.mitanor.volumebaa.view.activity.BindingPhoneActivity;
import cn.mitanor.volumebaa.view.activity.CodeLogonActivity;
import cn.mitanor.volumebaa.view.activity.LogonActivity;
import cn.mitanor.volumebaa.view.activity.my.PayPasswordManagementActivity;
import cn.mitanor.volumebaa.view.web.InvitationCodeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /** The permissions the login screens ask for are granted, so they start nothing else. */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
    }

    @Test
    public void likingUnloggedAsksToLogInAndOpensCodeLogin() {
        // Built directly with nobody logged in, so liking a post must ask to log in first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // find_btn switches to the feed, whose rows come from the server, hence the wait for
        // children.
        click(main, R.id.find_btn);
        final RecyclerView feed = (RecyclerView) main.findViewById(R.id.find_recycler);
        waitFor(() -> feed.getChildCount() > 0);
        feed.getChildAt(0).findViewById(R.id.likeCheck).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(visibleText(dialog.getWindow().getDecorView()).contains("请先登录"));
        // The dialog's button closes it and starts the code login screen.
        dialog.findViewById(R.id.login_go).performClick();
        assertFalse(dialog.isShowing());
        follow(main, CodeLogonActivity.class);
    }

    @Test
    public void smsCodeLogsInANewPhone() {
        CodeLogonActivity login = codeLogon();
        // Ten digits, one short of a phone number, is rejected with the same toast as an empty
        // field.
        type(login, R.id.account_edit, "1381234567");
        click(login, R.id.code_text);
        // The toast is read straight after the click, so this check happens on the device before
        // any request.
        assertEquals("手机号不可为空！", ShadowToast.getTextOfLatestToast());
        String phone = "13912345678";
        type(login, R.id.account_edit, phone);
        click(login, R.id.code_text);
        // A valid number gets a code sent, and the button turns into a countdown that cannot be
        // tapped.
        waitForToast("验证码已发送，请注意查收！");
        TextView codeText = (TextView) login.findViewById(R.id.code_text);
        assertTrue(codeText.getText().toString().endsWith("秒后重新获取"));
        assertFalse(codeText.isClickable());
        // Advancing 61 seconds runs the countdown out and puts the button's retry text in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新验证", codeText.getText().toString());
        // An immediate second request is refused by the server as too frequent, and the button
        // keeps its text instead of restarting the countdown.
        click(login, R.id.code_text);
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("验证码发送过于频繁"));
        assertEquals("重新验证", codeText.getText().toString());

        // A wrong code is refused; server.lastCode gives the code the server sent to this phone.
        type(login, R.id.code_edit, "0");
        click(login, R.id.codeLogin_btn);
        waitForToast("验证码错误或已过期");
        type(login, R.id.code_edit, server.lastCode(phone));
        click(login, R.id.codeLogin_btn);
        // The right code starts the main screen and finishes the login screen.
        follow(awaitStart(login), MainActivity.class);
        assertTrue(login.isFinishing());
        // The new phone got a row in users; its userId must be saved in preferences and in both
        // static id fields.
        String id = Db.str(server.db.get("users", "phone", phone), "userId");
        assertEquals(id, prefs().getString("userId", null));
        assertEquals(phone, prefs().getString("phone", null));
        assertEquals(id, UserId.userIdFeng);
        assertEquals(id, MainActivity.userId);
    }

    @Test
    public void theCodeCountdownEndsWithTheLoginScreen() {
        CodeLogonActivity login = codeLogon();
        type(login, R.id.account_edit, "13912345678");
        click(login, R.id.code_text);
        waitForToast("验证码已发送，请注意查收！");
        // The countdown is still running when the screen is handed to
        // SetUpTest.countdownEndsWithTheScreen.
        SetUpTest.countdownEndsWithTheScreen(login, R.id.code_text);
    }

    @Test
    public void passwordLogsInAndPassesTheSecondFloorOn() {
        CodeLogonActivity code = codeLogon();
        // usePassword leads to the separate password login screen.
        click(code, R.id.usePassword);
        LogonActivity login = follow(code, LogonActivity.class);
        // Empty phone and empty password are each refused with a toast read at once, without
        // waiting for the server.
        click(login, R.id.login_btn);
        assertEquals("手机号不可为空！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.account_edit, "13800000001");
        click(login, R.id.login_btn);
        assertEquals("密码不可为空！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.passwrod_edit, "654321");
        click(login, R.id.login_btn);
        waitForToast("手机号或密码错误");
        // 123456 is the password the server holds for 13800000001, user 10001.
        type(login, R.id.passwrod_edit, "123456");
        click(login, R.id.login_btn);
        // Main is started with the server's second_floor image and home page URLs as extras.
        Intent main = shadowOf(awaitStart(login)).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(server.url() + "/static/img/second_floor.png", main.getStringExtra("image"));
        assertEquals(server.url() + "/v1/s-1/page/home", main.getStringExtra("url"));
        assertTrue(login.isFinishing());
        assertEquals("10001", prefs().getString("userId", null));
        assertEquals("10001", UserId.userIdFeng);
    }

    @Test
    public void weChatAccountWithoutPhoneGoesToBindingFromBothScreens() {
        BindingPhoneActivity bind = null;
        // Both login screens are tried; each one's WeChat button must start binding for the
        // account that has no phone, pass its userId, and leave the login screen open.
        for (Activity login : new Activity[]{codeLogon(), Robolectric.buildActivity(LogonActivity.class).setup().get()}) {
            click(login, R.id.weixinRe);
            bind = follow(awaitStart(login), BindingPhoneActivity.class);
            assertEquals(Db.str(server.db.get("users", "wxUnionid", "wx-standin-unionid"), "userId"),
                    bind.getIntent().getStringExtra("userid"));
            assertFalse(login.isFinishing());
        }
        // Reaching the binding screen logs nobody in, so the stored userId stays empty.
        assertEquals("", prefs().getString("userId", null));
        // Its phone already has another WeChat account: no merge.
        type(bind, R.id.account_edit, "13800000002");
        click(bind, R.id.code_text);
        waitForToast("验证码已发送，请注意查收！");
        type(bind, R.id.code_edit, server.lastCode("13800000002"));
        click(bind, R.id.binbingBtu);
        waitForToast("该手机号已绑定其他第三方账号");
        // On this refusal the binding screen stays open for another number.
        assertFalse(bind.isFinishing());
    }

    @Test
    public void bindingATakenPhoneJoinsThatAccountAndQqThenLogsStraightIn() {
        CodeLogonActivity code = codeLogon();
        click(code, R.id.qqRe);
        BindingPhoneActivity bind = follow(awaitStart(code), BindingPhoneActivity.class);
        // The bind button refuses an empty phone before asking the server anything.
        click(bind, R.id.binbingBtu);
        assertEquals("手机号不可为空！", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.account_edit, "13800000001");
        click(bind, R.id.code_text);
        waitForToast("验证码已发送，请注意查收！");
        type(bind, R.id.code_edit, "0");
        click(bind, R.id.binbingBtu);
        waitForToast("验证码错误或已过期");
        type(bind, R.id.code_edit, server.lastCode("13800000001"));
        // The right code logs in as user 10001, the account that already owns 13800000001, and
        // records the QQ openid on that account.
        click(bind, R.id.binbingBtu);
        follow(awaitStart(bind), MainActivity.class);
        assertTrue(bind.isFinishing());
        SetUpTest.countdownEndsWithTheScreen(bind, R.id.code_text);
        assertEquals("10001", prefs().getString("userId", null));
        assertEquals("13800000001", prefs().getString("phone", null));
        assertEquals("qq-standin-openid", Db.str(server.db.get("users", "userId", "10001"), "qqOpenid"));

        // The QQ account now has a phone, so QQ login on the password screen goes straight to the
        // main screen.
        LogonActivity again = Robolectric.buildActivity(LogonActivity.class).setup().get();
        click(again, R.id.qqRe);
        follow(awaitStart(again), MainActivity.class);
        assertTrue(again.isFinishing());
        assertEquals("10001", UserId.userIdFeng);
    }

    @Test
    public void bothLoginScreensShowTheUserAgreement() throws Exception {
        for (Activity login : new Activity[]{codeLogon(), Robolectric.buildActivity(LogonActivity.class).setup().get()}) {
            // The click is repeated on every check until the started intent carries a url extra.
            waitFor(() -> {
                click(login, R.id.miemie);
                Intent next = shadowOf(login).peekNextStartedActivity();
                return next != null && next.getStringExtra("url") != null;
            });
            InvitationCodeActivity page = follow(login, InvitationCodeActivity.class);
            assertEquals("用户协议", ((TextView) page.findViewById(R.id.title)).getText().toString());
            // The web view's last loaded URL is the agreement page on the test server.
            String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
            assertEquals(server.url() + "/v1/s-1/page/agreement", url);
            // The \A delimiter makes Scanner return the whole response as one token, so the page
            // body is fetched over HTTP and searched for 服务条款.
            assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("服务条款"));
        }
    }

    @Test
    public void anUnknownUserIsLoggedOutToCodeLogin() {
        // Logs in 99999, an id with no users row; commit writes at once, so the screen built next
        // reads it.
        prefs().edit().putString("userId", "99999").putString("phone", "13800000009").commit();
        UserId.userIdFeng = "99999";
        PayPasswordManagementActivity pay = Robolectric.buildActivity(PayPasswordManagementActivity.class).setup().get();
        // The server answers this user's request as an expired login, which empties both the
        // stored and static id and opens code login with the phone filled in.
        click(pay, R.id.getCode);
        waitForToast("登录已失效，请重新登录");
        assertEquals("", prefs().getString("userId", null));
        assertEquals("", UserId.userIdFeng);
        CodeLogonActivity login = follow(pay, CodeLogonActivity.class);
        assertEquals("13800000009", ((EditText) login.findViewById(R.id.account_edit)).getText().toString());
    }

    @Test
    public void adCountsDownToCodeLoginOrSkipsWhenTapped() {
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        TextView second = (TextView) ad.findViewById(R.id.adSecond);
        // The skip label counts down from 3 s, one step per second of looper time.
        assertEquals("跳过广告3s", second.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("跳过广告2s", second.getText().toString());
        // 1000 plus 2300 ms passes the 3 s mark, after which the ad starts code login and
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        follow(ad, CodeLogonActivity.class);
        assertTrue(ad.isFinishing());

        AdActivity tapped = Robolectric.buildActivity(AdActivity.class).setup().get();
        // Tapping the label skips the rest of the countdown.
        click(tapped, R.id.adSecond);
        follow(tapped, CodeLogonActivity.class);
        assertTrue(tapped.isFinishing());
    }

    /** The code login as the login dialog opens it. */
    private static CodeLogonActivity codeLogon() {
        Intent intent = new Intent(context(), CodeLogonActivity.class).putExtra("image", "").putExtra("url", "");
        return Robolectric.buildActivity(CodeLogonActivity.class, intent).setup().visible().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Activity awaitStart(final Activity activity) {
        // Only peeks, leaving the intent in place, and returns the same activity so the call can
        // sit inside follow, which then takes the intent.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }
}
