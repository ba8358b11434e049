/*
 * A RecyclerView subclass that adds no behaviour. Its three constructors forward to
 * RecyclerView's, so it can be created in code or inflated from XML, with or without a default
 * style.
 */
package cn.mitanor.volumebaa.view.activity.main.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView used for the filter popup lists.
 */
public class HeaderRecyclerView extends RecyclerView {

    public HeaderRecyclerView(Context context) {
        super(context);
    }

    public HeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
