// Stand-in for the Banner library's com.youth.banner.listener.OnBannerListener, written for this project from
// its callers: told the data index of the tapped banner image.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
