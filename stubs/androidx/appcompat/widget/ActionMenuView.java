package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import menus.ModelCallback;
import toolbar.MenuItemClickListener;

/**
 * Stand-in for the support library's action menu view: holds its two listeners.
 */
public class ActionMenuView extends LinearLayout {

    /**
     * The real view keeps these listeners private and sets them through setOnMenuItemClickListener
     * and setMenuCallbacks.
     */
    public MenuItemClickListener menuItemClickListener;
    public ModelCallback menuCallback;

    public ActionMenuView(Context context) {
        super(context);
    }
}
