package cn.mitanor.utils.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup built from a layout. The listener gets the inflated view once, before the popup is shown,
 * and wires its children. A tap outside closes it.
 */
public class CommonPopWindow {
    public interface ViewClickListener {
        void getChildView(PopupWindow mPopupWindow, View view, int mLayoutResId);
    }

    private PopupWindow mPopupWindow;

    private CommonPopWindow(Context context, Builder builder) {
        View view = LayoutInflater.from(context).inflate(builder.mLayoutResId, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is what lets an outside tap close the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);
        builder.mListener.getChildView(mPopupWindow, view, builder.mLayoutResId);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Shows the popup just below the anchor, aligned with its left edge. */
    public void showAsDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }

    public static class Builder {
        private int mLayoutResId;
        private ViewClickListener mListener;

        public Builder setView(int layoutResId) {
            mLayoutResId = layoutResId;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            mListener = listener;
            return this;
        }

        public CommonPopWindow build(Context context) {
            return new CommonPopWindow(context, this);
        }
    }
}
