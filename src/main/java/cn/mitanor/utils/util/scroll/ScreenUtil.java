package cn.mitanor.utils.util.scroll;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measurements.
 */
public class ScreenUtil {
    /** Returns {width, height} of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
