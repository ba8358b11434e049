/*
 * Shows one picture full screen: the constructor makes a tappable ImageView the whole content, and
 * setPhotoPath has Glide load the url into it.
 */
package com.my.fakerti.widget.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Full-screen preview of one picture. A tap on it closes the dialog.
 */
public class PhotoDialog extends Dialog {
    private ImageView mImageView;

    public PhotoDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mImageView = new ImageView(context);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(mImageView);
    }

    public void setPhotoPath(Context context, String url) {
        // Glide ties this load to the lifecycle of the given context, which may differ from the
        // dialog's.
        Glide.with(context).load(url).into(mImageView);
    }
}
