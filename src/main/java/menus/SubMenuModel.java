/*
 * Menu opened from a parent's item. root recurses up through the parents, so a submenu of a
 * submenu of menu M returns M.
 */
package menus;

import android.view.MenuItem;

/**
 * A menu opened from an item of its parent.
 */
public final class SubMenuModel extends MenuModel {

    public final MenuModel parent;
    public final MenuItem item;

    public SubMenuModel(MenuModel parent, MenuItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public MenuModel root() {
        return parent.root();
    }
}
