package com.my.fakerti.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Local image helpers: gallery refresh and compression.
 */
public class LocImageUtility {
    public interface PictureCompress {
        void CompressPath(String CompressPath);
    }

    /** Asks the media scanner to add or refresh filePath in the gallery. */
    public static void NotifyPhonePicture(Context context, String filePath) {
        MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
    }

    /**
     * Decodes srcPath at 1/sampleSize of its size, writes it as a JPEG to compress.jpg in the
     * temporary directory (the app's cache dir on Android) and passes that path to the callback,
     * on the calling thread. The file is overwritten by the next call. Nothing is called back when
     * writing fails.
     */
    public static void getCompressBitmapPath(String srcPath, int sampleSize, PictureCompress callBack) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        File file = new File(System.getProperty("java.io.tmpdir"), "compress.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        callBack.CompressPath(file.getAbsolutePath());
    }
}
