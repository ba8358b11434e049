/*
 * Feeds a ViewPager with fragments that were built beforehand. Each page is titled from the tab
 * model at the same index.
 */
package cn.mitanor.volumebaa.view.activity.main.shopList.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.mitanor.volumebaa.view.activity.main.shopList.model.TabItemModel;

import java.util.List;

/**
 * Pages the tab fragments; page i is titled by tab i, so both lists must be in the same order.
 */
public class ContentPagerAdapter extends FragmentPagerAdapter {
    private List<TabItemModel> tabIndicators;
    private List<Fragment> tabFragments;

    public ContentPagerAdapter(FragmentManager fm, List<TabItemModel> tabIndicators, List<Fragment> tabFragments) {
        super(fm);
        this.tabIndicators = tabIndicators;
        this.tabFragments = tabFragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a position only when it has no fragment stored for it, so
        // these same instances are reused.
        return tabFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone. A shorter tab list makes getPageTitle
        // throw IndexOutOfBoundsException for the missing positions.
        return tabFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabIndicators.get(position).getTabTitle();
    }
}
