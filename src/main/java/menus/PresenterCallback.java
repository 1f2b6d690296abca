/*
 * Presenter callbacks: onItemSelected returns a boolean, and a check change carries the new state.
 */
package menus;

/**
 * Hears what a menu presenter's items do.
 */
public interface PresenterCallback {

    boolean onItemSelected(MenuModel menu);

    void onItemCheckedChanged(MenuModel menu, boolean isChecked);
}
