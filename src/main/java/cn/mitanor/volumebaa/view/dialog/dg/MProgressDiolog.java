/*
 * A transparent dialog around dialog_progress whose message can be changed at any time. The
 * cancelable flag decides whether the back key may close it.
 */
package cn.mitanor.volumebaa.view.dialog.dg;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.mitanor.volumebaa.R;

/**
 * Progress dialog with a message.
 */
public class MProgressDiolog extends Dialog {
    private TextView text;

    public MProgressDiolog(Context context, boolean cancelable) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.dialog_progress);
        setCancelable(cancelable);
        text = (TextView) findViewById(R.id.progress_text);
    }

    public void setText(String message) {
        text.setText(message);
    }
}
