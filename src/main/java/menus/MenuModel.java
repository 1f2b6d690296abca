/*
 * Base menu: root returns this menu, and close marks it closed whatever closeAll says.
 */
package menus;

/**
 * A menu.
 */
public class MenuModel {

    public boolean closed;

    public MenuModel root() {
        return this;
    }

    public void close(boolean closeAll) {
        closed = true;
    }
}
