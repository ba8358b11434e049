package cn.mitanor.volumebaa.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.mitanor.volumebaa.R;

/**
 * Asks for a bank card to be added before a withdrawal. Its button closes the dialog, then runs
 * the listener given to setOnClickDialog.
 */
public class WithdrawalDialog extends Dialog {

    public WithdrawalDialog(Context context) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.dialog_withdrawal);
    }

    public void setOnClickDialog(final View.OnClickListener listener) {
        findViewById(R.id.withdrawal_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(v);
            }
        });
    }
}
