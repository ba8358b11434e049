/*
 * Builds a transparent notice dialog from dialog_public_notice. Both buttons only dismiss it, and
 * subclasses reach the two protected buttons to relabel, hide or rebind them.
 */
package cn.mitanor.volumebaa.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.mitanor.volumebaa.R;

/**
 * Shows a text exactly as given (a coupon's usage rules) with a button that closes it.
 */
public class PublictwoNoticeDialog extends Dialog {
    /**
     * Protected so subclasses can relabel it or set their own listener; a new listener replaces
     * the plain dismiss set below.
     */
    protected TextView noticeOk;
    protected TextView noticeCancel;
    private TextView noticeText;

    public PublictwoNoticeDialog(Context context) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.dialog_public_notice);
        noticeText = (TextView) findViewById(R.id.notice_text);
        noticeOk = (TextView) findViewById(R.id.notice_ok);
        noticeCancel = (TextView) findViewById(R.id.notice_cancel);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        noticeOk.setOnClickListener(close);
        noticeCancel.setOnClickListener(close);
    }

    /**
     * Only sets the text; showing the dialog takes a separate show() call.
     */
    public void showPublicNoticeDialog(String text) {
        noticeText.setText(text);
    }
}
