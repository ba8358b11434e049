package cn.mitanor.volumebaa.view.dialog.dg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.mitanor.volumebaa.R;

/**
 * Tells that the current city is not served yet. Its button closes the dialog, then runs the
 * listener given to setOnClickDialog.
 */
public class UncultivatedDialog extends Dialog {

    public UncultivatedDialog(Context context) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.dialog_uncultivated);
    }

    public void setOnClickDialog(final View.OnClickListener listener) {
        findViewById(R.id.uncultivated_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(v);
            }
        });
    }
}
