package cn.mitanor.volumebaa.view.activity.main.details.bottompopfragmentmenu;

/**
 * One row of a BottomMenuFragment: its text and click listener (which may be null); every row has
 * the one common style.
 */
public class MenuItem {
    public enum MenuItemStyle {
        COMMON
    }

    private String text;
    private MenuItemOnClickListener menuItemOnClickListener;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setStyle(MenuItemStyle style) {
    }

    public MenuItemOnClickListener getMenuItemOnClickListener() {
        return menuItemOnClickListener;
    }

    public void setMenuItemOnClickListener(MenuItemOnClickListener menuItemOnClickListener) {
        this.menuItemOnClickListener = menuItemOnClickListener;
    }
}
