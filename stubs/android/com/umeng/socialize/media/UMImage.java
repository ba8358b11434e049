// Stand-in for the UMeng social SDK's image media (com.umeng.socialize.media.UMImage), written for this project
// from its callers: an image to share, from a bitmap or a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {
    private Bitmap bitmap;
    private int resId;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
