package cn.mitanor.volumebaa.view.dialog;

import android.content.Context;
import android.view.View;

/**
 * Optional update notice: the given text, "cancel" and "update". "Update" closes the dialog, then
 * runs the listener given to ssetOnClickDialog.
 */
public class PublictwoNoticeDialog2 extends PublictwoNoticeDialog {
    /** When true, "update" leaves the dialog open. */
    protected boolean forced;

    public PublictwoNoticeDialog2(Context context) {
        super(context);
        noticeCancel.setVisibility(View.VISIBLE);
        noticeOk.setText("更新");
    }

    public void ssetOnClickDialog(final View.OnClickListener listener) {
        noticeOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!forced) {
                    dismiss();
                }
                listener.onClick(v);
            }
        });
    }
}
