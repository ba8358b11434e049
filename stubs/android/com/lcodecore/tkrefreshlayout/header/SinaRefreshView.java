// Stand-in for TwinklingRefreshLayout's SinaRefreshView (com.lcodecore.tkrefreshlayout.header), written for this
// project from its callers: an arrow and a text that tell whether a release will refresh.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;

public class SinaRefreshView extends LinearLayout implements IHeaderView {
    private final ImageView arrow;
    private final TextView text;

    public SinaRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        arrow = new ImageView(context);
        text = new TextView(context);
        text.setText("下拉刷新");
        addView(arrow);
        addView(text);
    }

    public void setArrowResource(int resId) {
        arrow.setImageResource(resId);
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction) {
        arrow.setVisibility(VISIBLE);
        arrow.setRotation(fraction < 1 ? 0 : 180);
        text.setText(fraction < 1 ? "下拉刷新" : "释放刷新");
    }

    @Override
    public void startAnim() {
        // While refreshing, this stub only hides the arrow and changes the text; the library's
        // view also shows an animated loading indicator.
        arrow.setVisibility(GONE);
        text.setText("正在刷新");
    }
}
