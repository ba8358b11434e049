package cn.mitanor.volumebaa.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import cn.mitanor.volumebaa.R;

/**
 * Complaint form. "Submit" passes the typed text to the listener; the caller closes the dialog
 * when the server answers.
 */
public class ComplaintDialog extends Dialog {
    public interface MyListener {
        void onClick(View view, String text);
    }

    public ComplaintDialog(Context context, final MyListener listener) {
        super(context, R.style.Transparent_Dialog);
        setContentView(R.layout.dialog_complaint);
        final EditText complaintText = (EditText) findViewById(R.id.complaint_text);
        findViewById(R.id.complaint_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, complaintText.getText().toString());
            }
        });
    }
}
