/*
 * Checks the start-up screens under Robolectric. The splash must ask for fine location and still
 * go on to MainActivity when refused, and a tap on the splash must start MainActivity exactly
 * once. The main screen's four tabs and its double back press are checked too. Tests move the
 * paused main looper by hand with idleFor, so delayed work runs only when the clock is advanced.
 */
package cn.mitanor.volumebaa;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import cn.mitanor.volumebaa.view.MainActivity;
import cn.mitanor.volumebaa.view.activity.AppStartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void splashAsksForLocationAndGoesOnWhenDenied() {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // The result is delivered directly with request code 200, so the denied branch runs
        // without any system dialog; the splash must toast and still go on to MainActivity.
        splash.onRequestPermissionsResult(200, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未开启定位权限,请手动到设置去开启权限", ShadowToast.getTextOfLatestToast());
        follow(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tappingTheSplashDuringTheFadeOpensTheMainScreenOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The fade runs until the window's first frame here, so the tap comes before the window shows.
        ActivityController<AppStartActivity> start = Robolectric.buildActivity(AppStartActivity.class).create().start().resume();
        AppStartActivity splash = start.get();
        click(splash, R.id.StarterPage);
        start.visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Each getNextStartedActivity call pops one recorded start, so a null here proves the tap
        // and the end of the fade together started MainActivity only once.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void tabsSwitchWithTheirIconsAndBackTwiceLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        int[][] tabs = {
                {R.id.main_pager_btn, R.id.receivables_image, R.mipmap.sy_xuanzhong},
                {R.id.find_btn, R.id.bill_image, R.mipmap.fx_xuanzhong},
                {R.id.order_btn, R.id.service_image, R.mipmap.dd_xuanzhong},
                {R.id.more_btn, R.id.my_image, R.mipmap.wd_xuanzhong}};
        // Clicking from the last tab back to the first makes every click change the selection;
        // afterwards only fragment t may be shown, and its icon must come from the tab's selected
        // mipmap.
        for (int t = tabs.length - 1; t >= 0; t--) {
            click(main, tabs[t][0]);
            for (int i = 0; i < 4; i++) {
                assertEquals(i == t, !MainActivity.mFragments[i].isHidden());
            }
            ImageView icon = (ImageView) main.findViewById(tabs[t][1]);
            assertEquals(tabs[t][2], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        main.onBackPressed();
        assertEquals("再按一次退出咩咩卷", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second back press is expected to call System.exit. A manager whose checkExit throws
        // turns that into a catchable SecurityException, and checkPermission is left empty so the
        // old manager can be put back.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
            fail("the second back press within 2 s leaves");
        } catch (SecurityException expected) {
            // Before exiting, the activity must have started the home screen, so its recorded
            // start carries CATEGORY_HOME.
            assertEquals(Intent.CATEGORY_HOME, shadowOf(main).getNextStartedActivity().getCategories().iterator().next());
        } finally {
            // Restored in finally, so later tests in the same JVM run under the previous manager.
            System.setSecurityManager(before);
        }
    }
}
