// Stand-in for TwinklingRefreshLayout's IBottomView (com.lcodecore.tkrefreshlayout), written for this project
// from its callers: the view shown below the content while pulling up and loading more.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();
}
