/*
 * A transparent-styled dialog with one button. Tapping it dismisses first and then calls the
 * MyListener given to the constructor, so the listener runs with the dialog already closed.
 */
package cn.mitanor.volumebaa.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.mitanor.volumebaa.R;

/**
 * Red-envelope offer shown after a purchase. Its button closes the dialog, then runs the listener.
 */
public class MyAdvertisementView extends Dialog {
    public interface MyListener {
        void onClick(View v);
    }

    public MyAdvertisementView(Context context, final MyListener listener) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.dialog_advertisement);
        findViewById(R.id.advertisement_get).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(v);
            }
        });
    }

    /**
     * A plain wrapper around show(), with nothing set up beforehand.
     */
    public void showDialog() {
        show();
    }
}
