/*
 * Builds a bottom dialog from a list of menu items. Each item becomes one inflated text row with
 * the item's listener, followed by a cancel row that dismisses the dialog. Rows are built only in
 * onCreateView, so setMenuItems must be called before the fragment is shown. onStart then pins the
 * window to the bottom edge at full width.
 */
package cn.mitanor.volumebaa.view.activity.main.details.bottompopfragmentmenu;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitanor.volumebaa.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with one row per MenuItem and a cancel row. A row without a listener does nothing.
 */
public class BottomMenuFragment extends DialogFragment {
    /**
     * Starts empty, so a fragment shown without setMenuItems has only the cancel row.
     */
    private List<MenuItem> menuItemList = new ArrayList<MenuItem>();

    public void setMenuItems(List<MenuItem> menuItems) {
        // Keeps the caller's list itself rather than a copy. It must not be null, since
        // onCreateView loops over it.
        this.menuItemList = menuItems;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the dialog's title area. Window features must be requested before content is
        // added, and that happens after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_bottom_menu, container, false);
        LinearLayout items = (LinearLayout) view.findViewById(R.id.bottom_menu_items);
        for (MenuItem menuItem : menuItemList) {
            // Inflated with the container as parent but not attached, so the row gets that
            // container's layout params. addView then attaches it.
            TextView row = (TextView) inflater.inflate(R.layout.dialog_bottom_menu_item, items, false);
            row.setText(menuItem.getText());
            // A MenuItemOnClickListener dismisses this fragment before running its own handler.
            row.setOnClickListener(menuItem.getMenuItemOnClickListener());
            items.addView(row);
        }
        view.findViewById(R.id.bottom_menu_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog and its window exist, so the window can be resized here to full
        // width and bottom gravity.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
