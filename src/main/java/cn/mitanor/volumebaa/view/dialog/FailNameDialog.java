package cn.mitanor.volumebaa.view.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Real-name verification failure; BaseFragment only declares it.
 */
public class FailNameDialog extends Dialog {
    public FailNameDialog(Context context) {
        super(context);
    }
}
