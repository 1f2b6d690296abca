package toolbar;

/**
 * Hears clicks on a menu's items.
 */
public interface MenuItemClickListener {
}
