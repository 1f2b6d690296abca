/*
 * Pairs a name-to-values map with a stored total value count; size is not derived from the map, so
 * whoever builds it must keep the two in agreement.
 */
package collect;

import java.util.Map;

/**
 * Unmodifiable snapshot of a MultiMap; size counts the values under all names.
 */
public class FrozenMultiMap {

    public final Map map;
    public final int size;

    public FrozenMultiMap(Map map, int size) {
        this.map = map;
        this.size = size;
    }
}
