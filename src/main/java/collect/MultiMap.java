/*
 * Mutable map from a name to its value collection. Reads, writes and the entry set all go to one
 * LinkedHashMap, so iteration follows the order in which each name first arrived.
 */
package collect;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Maps each name to the collection of its values, names in insertion order.
 */
public final class MultiMap extends AbstractMap {

    public final Map map = new LinkedHashMap();

    public static MultiMap create() {
        return new MultiMap();
    }

    @Override
    public Object get(Object key) {
        return map.get(key);
    }

    @Override
    public Object put(Object key, Object value) {
        // Replaces any earlier collection under the key instead of adding to it, and returns the
        // old one.
        return map.put(key, value);
    }

    @Override
    public Set entrySet() {
        // Returns a new live view on each call; AbstractMap builds size, containsKey and iteration
        // on top of it.
        return new EntrySet(map);
    }
}
