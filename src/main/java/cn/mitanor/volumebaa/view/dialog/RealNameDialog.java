package cn.mitanor.volumebaa.view.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Real-name verification prompt; BaseFragment only declares it.
 */
public class RealNameDialog extends Dialog {
    public RealNameDialog(Context context) {
        super(context);
    }
}
