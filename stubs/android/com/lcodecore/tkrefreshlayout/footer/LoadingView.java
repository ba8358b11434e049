// Stand-in for TwinklingRefreshLayout's LoadingView (com.lcodecore.tkrefreshlayout.footer), written for this
// project from its callers: a spinner shown below the content while more items load.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IBottomView;

public class LoadingView extends ProgressBar implements IBottomView {
    public LoadingView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }
}
