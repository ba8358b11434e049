// Stand-in for TwinklingRefreshLayout's IHeaderView (com.lcodecore.tkrefreshlayout), written for this project
// from its callers: the view shown above the content while pulling down and refreshing.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    /** fraction is the pull distance over the refresh threshold; at 1 or more a release refreshes. */
    void onPullingDown(float fraction);

    void startAnim();
}
