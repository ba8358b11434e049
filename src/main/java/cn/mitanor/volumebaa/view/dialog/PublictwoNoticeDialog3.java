package cn.mitanor.volumebaa.view.dialog;

import android.content.Context;
import android.view.View;

/**
 * Forced update notice: like PublictwoNoticeDialog2 without "cancel". It cannot be closed, and
 * stays open after "update".
 */
public class PublictwoNoticeDialog3 extends PublictwoNoticeDialog2 {

    public PublictwoNoticeDialog3(Context context) {
        super(context);
        forced = true;
        noticeCancel.setVisibility(View.GONE);
        setCancelable(false);
    }
}
