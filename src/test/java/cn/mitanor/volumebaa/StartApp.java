/*
 * Runs the app's start-up as a JUnit test under Robolectric, with native graphics on a 360x640dp
 * xhdpi screen, so it can be started by a test runner or through main. The start test grants fine
 * location and launches the splash from the package's launcher intent. It advances the paused main
 * looper, follows to MainActivity, and waits until every ViewPager sits exactly on a page. Then it
 * draws the decor view into a PNG and prints the screen's visible text.
 */
package cn.mitanor.volumebaa;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import cn.mitanor.volumebaa.view.MainActivity;
import cn.mitanor.volumebaa.view.activity.AppStartActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: starts the server replacement and the app from its launcher entry, follows
 * the splash to the main screen, writes target/screen.png and prints the screen's text.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    /**
     * Runs only this class through JUnitCore, prints any failures, and exits with 0 only when
     * every test passed, so a script can check the status.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        if (!result.wasSuccessful()) {
            System.out.println(result.getFailures());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("server replacement at " + server.url() + ", its coupon socket at " + server.socket.url());
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class, launch).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        MainActivity main = follow(splash, MainActivity.class);
        // Thirty rounds of 100 ms looper time plus 100 ms real sleep give background work about 3
        // s to finish and post its results back to the main thread.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View root = main.getWindow().getDecorView();
        // The home banner turns every few seconds: the picture is drawn once its pages are at rest.
        for (int i = 0; i < 200 && !atRest(root); i++) {
            // At most 200 steps of 20 ms, or 4 s of looper time; if a pager never settles, the
            // loop still ends and the picture is drawn mid-turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Filled white first so areas the views leave transparent come out white in the PNG.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream("target/screen.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen written to target/screen.png; it shows:");
        System.out.println(visibleText(root));
    }

    /** No pager in the view tree is between two pages. */
    private static boolean atRest(View view) {
        // A pager at rest has scrolled exactly its current item times its width; for example, item
        // 2 of a 360-pixel pager must sit at scrollX 720, and any other value means a page turn is
        // under way.
        if (view instanceof ViewPager) {
            return view.getScrollX() == ((ViewPager) view).getCurrentItem() * view.getWidth();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!atRest(((ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }
}
