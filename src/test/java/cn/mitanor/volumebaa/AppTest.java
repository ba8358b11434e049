package cn.mitanor.volumebaa;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.mitanor.stubserver.StubServer;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.view.fragment.base.FragmentMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server replacement runs in-process on this machine and the app is
 * pointed at it; helpers wait for answers, click and start the screens the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    public interface Condition {
        boolean holds();
    }

    private static int port;

    /** Each test starts from the server's seed data, on the port the app was pointed at. */
    public static void startServer() throws java.io.IOException {
        if (server != null) {
            server.stop();
        }
        server = StubServer.start(port);
        port = server.port();
        System.setProperty("volumebaa.server", server.url());
        System.setProperty("volumebaa.socket", server.socket.url());
    }

    @Before
    public void logOut() throws java.io.IOException {
        startServer();
        UserId.userIdFeng = "";
        FragmentMain.userId = "";
        FragmentMain.cityId = FragmentMain.city = FragmentMain.province = null;
        FragmentMain.adCode = "";
        FragmentMain.lat = FragmentMain.lng = 0;
    }

    /** Runs the main looper until the condition holds; the network answers on other threads. */
    public static void waitFor(Condition condition) {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitForToast(final String text) {
        waitFor(new Condition() {
            public boolean holds() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Starts, as the system would, the activity that the given one started last. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().visible().get();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The next activity the screen started views the image, as a tap on an image in a web page asks. */
    public static void assertOpensToView(Activity from, String image) {
        Intent view = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(image, view.getDataString());
    }

    /** Drags a finger dy pixels over the view from its middle, as a person pulls a list. */
    public static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /** All visible text of a view tree, one line each. */
    public static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static android.content.Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
