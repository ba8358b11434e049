package cn.mitanor.volumebaa.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.mitanor.volumebaa.R;

/**
 * "Please log in" prompt. Its button closes the dialog, then runs the listener given to
 * setOnClickDialog.
 */
public class IsLoginDialog extends Dialog {

    public IsLoginDialog(Context context) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.dialog_is_login);
    }

    public void setOnClickDialog(final View.OnClickListener listener) {
        findViewById(R.id.login_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(v);
            }
        });
    }
}
