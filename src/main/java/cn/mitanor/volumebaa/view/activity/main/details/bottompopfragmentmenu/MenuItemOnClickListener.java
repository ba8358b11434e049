package cn.mitanor.volumebaa.view.activity.main.details.bottompopfragmentmenu;

import android.view.View;

/**
 * Row click of a BottomMenuFragment: closes the menu, then calls onClickMenuItem with the row's
 * item.
 */
public abstract class MenuItemOnClickListener implements View.OnClickListener {
    private BottomMenuFragment bottomMenuFragment;
    private MenuItem menuItem;

    public MenuItemOnClickListener(BottomMenuFragment bottomMenuFragment, MenuItem menuItem) {
        this.bottomMenuFragment = bottomMenuFragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        bottomMenuFragment.dismiss();
        onClickMenuItem(v, menuItem);
    }

    public abstract void onClickMenuItem(View v, MenuItem menuItem);
}
