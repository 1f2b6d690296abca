package loader;

/**
 * Something that a loader loads.
 */
public interface Loadable {
}
