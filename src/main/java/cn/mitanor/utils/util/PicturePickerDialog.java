/*
 * The constructor builds the dialog from its layout, pins it to the bottom at full width, and
 * registers this object as the click listener for the photo, album and cancel views.
 * show(callBack) stores the callback before showing, and onClick dismisses first, then dispatches
 * by view id.
 */
package cn.mitanor.utils.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import cn.mitanor.volumebaa.R;

/**
 * Bottom dialog offering "take a photo" or "pick from the album". A choice closes the dialog and
 * goes to the callback given to show(PicturePickerCallBack).
 */
public class PicturePickerDialog extends Dialog implements View.OnClickListener {
    public interface PicturePickerCallBack {
        void onPhotoClick();

        void onAlbumClick();
    }

    /**
     * Set only by show(PicturePickerCallBack); showing through the plain inherited show() leaves
     * it null or keeps an earlier one, so a photo or album tap would then throw or reach the old
     * callback.
     */
    private PicturePickerCallBack mCallBack;

    public PicturePickerDialog(Context context) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.dialog_picture_picker);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.picker_photo).setOnClickListener(this);
        findViewById(R.id.picker_album).setOnClickListener(this);
        findViewById(R.id.picker_cancel).setOnClickListener(this);
    }

    public void show(PicturePickerCallBack callBack) {
        mCallBack = callBack;
        show();
    }

    @Override
    public void onClick(View v) {
        // Dismissing before dispatch means the callback can open a camera or gallery screen
        // without the dialog on top.
        dismiss();
        // The cancel view matches neither case, so its tap only dismisses.
        switch (v.getId()) {
            case R.id.picker_photo:
                mCallBack.onPhotoClick();
                break;
            case R.id.picker_album:
                mCallBack.onAlbumClick();
                break;
        }
    }
}
