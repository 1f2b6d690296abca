/*
 * Click listener that keeps the toolbar it relays to; the interface it implements declares no
 * methods.
 */
package toolbar;

import androidx.appcompat.widget.Toolbar;

/**
 * Relays a menu's item clicks to its toolbar.
 */
public final class ToolbarClickRelay implements MenuItemClickListener {

    public final Toolbar toolbar;

    public ToolbarClickRelay(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
