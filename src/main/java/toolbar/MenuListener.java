package toolbar;

/**
 * Hears menu events.
 */
public interface MenuListener {
}
