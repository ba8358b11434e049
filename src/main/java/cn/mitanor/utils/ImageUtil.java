package cn.mitanor.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Bitmap helpers.
 */
public class ImageUtil {
    /**
     * Returns a new bitmap of src's size with watermark drawn paddingLeft from the left edge and
     * paddingBottom above the bottom edge. Neither argument is changed.
     */
    public static Bitmap createWaterMaskLeftBottom(Bitmap src, Bitmap watermark, int paddingLeft, int paddingBottom) {
        Bitmap newBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(src, 0, 0, null);
        canvas.drawBitmap(watermark, paddingLeft, src.getHeight() - watermark.getHeight() - paddingBottom, null);
        return newBitmap;
    }
}
