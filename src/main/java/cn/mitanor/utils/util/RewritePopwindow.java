package cn.mitanor.utils.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.mitanor.volumebaa.R;

/**
 * Share panel with "WeChat friend" (R.id.weixinghaoyou) and "Moments" (R.id.pengyouquan). Both go
 * to the caller's listener. The activity is dimmed from construction until the panel closes.
 */
public class RewritePopwindow extends PopupWindow {

    public RewritePopwindow(final Activity context, View.OnClickListener itemsOnClick) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().findViewById(R.id.weixinghaoyou).setOnClickListener(itemsOnClick);
        getContentView().findViewById(R.id.pengyouquan).setOnClickListener(itemsOnClick);
        // A background is what lets an outside tap close the panel.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        backgroundAlpha(context, 0.5f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
    }

    /** Sets the activity window's alpha: 1 is normal, lower dims it. */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }
}
