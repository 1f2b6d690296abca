/*
 * Mutable holder for a presenter's root menu and callback, both null until set.
 */
package toolbar;

import menus.MenuModel;
import menus.PresenterCallback;

/**
 * Hosts a menu presenter: its root menu and its callback.
 */
public final class MenuPresenterHost {

    public MenuModel rootMenu;
    public PresenterCallback callback;
}
