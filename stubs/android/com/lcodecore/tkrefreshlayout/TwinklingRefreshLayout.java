// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), written for this project from its callers:
// a pull-to-refresh / load-more layout around the one content child given in XML. Pulling down while the
// content cannot scroll up shows the header and, released past the header's height, refreshes; pulling up
// while it cannot scroll down shows the footer and loads more.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class TwinklingRefreshLayout extends RelativeLayout {
    private final int edge;
    private final int touchSlop;
    private View content;
    private View header;
    private View footer;
    private IHeaderView headerView;
    private RefreshListenerAdapter listener;
    private float downY;
    private float offset;
    private int pull;
    private boolean refreshing;
    private boolean loading;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        edge = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    public void setHeaderView(IHeaderView headerView) {
        this.headerView = headerView;
        header = place(header, headerView.getView(), ALIGN_PARENT_TOP);
    }

    public void setBottomView(IBottomView bottomView) {
        footer = place(footer, bottomView.getView(), ALIGN_PARENT_BOTTOM);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void onFinishRefresh() {
        if (refreshing) {
            refreshing = false;
            move(0);
        }
    }

    public void onFinishLoadMore() {
        if (loading) {
            loading = false;
            move(0);
        }
    }

    private View place(View old, View view, int rule) {
        if (old != null) {
            removeView(old);
        }
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, edge);
        lp.addRule(rule);
        view.setVisibility(GONE);
        addView(view, lp);
        return view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull == 0) {
            startPull(ev.getY());
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    startPull(ev.getY());
                }
                if (pull != 0) {
                    // The content follows the finger at half speed, at most twice the header's height.
                    move(pull * Math.max(0, Math.min(pull * (ev.getY() - downY) / 2, 2 * edge)));
                    if (pull == 1) {
                        headerView.onPullingDown(offset / edge);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
        }
        return true;
    }

    /** Starts a pull once the finger has moved past the slop towards an end the content cannot scroll to. */
    private void startPull(float y) {
        if (listener == null || content == null || refreshing || loading) {
            return;
        }
        float dy = y - downY;
        int dir = dy > touchSlop ? 1 : dy < -touchSlop ? -1 : 0;
        if (dir == 0) {
            return;
        }
        if (canScroll(content, -dir)) {
            downY = y;
        } else {
            pull = dir;
        }
    }

    /** Whether the view or a container in it can scroll that way; a text that overflows its view does not count. */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE || !(view instanceof ViewGroup)) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (canScroll(group.getChildAt(i), direction)) {
                return true;
            }
        }
        return false;
    }

    private void release() {
        if (pull == 1 && offset >= edge) {
            refreshing = true;
            move(edge);
            headerView.startAnim();
            listener.onRefresh(this);
        } else if (pull == -1 && -offset >= edge) {
            loading = true;
            move(-edge);
            listener.onLoadMore(this);
        } else if (pull != 0) {
            move(0);
        }
        pull = 0;
    }

    private void move(float to) {
        offset = to;
        content.setTranslationY(to);
        header.setVisibility(to > 0 ? VISIBLE : GONE);
        header.setTranslationY(to - edge);
        footer.setVisibility(to < 0 ? VISIBLE : GONE);
        footer.setTranslationY(to + edge);
    }
}
