/*
 * Callbacks from a menu model: item selection returns a boolean, while a mode change only
 * notifies.
 */
package menus;

import android.view.MenuItem;

/**
 * Hears a menu's item selections and mode changes.
 */
public interface ModelCallback {

    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuModeChanged(MenuModel menu);
}
