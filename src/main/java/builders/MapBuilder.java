/*
 * Collects entries into a LinkedHashMap and wraps it as unmodifiable on build.
 */
package builders;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds an unmodifiable map that keeps its entries in insertion order.
 */
public final class MapBuilder {

    public final Map map;

    public MapBuilder(int expectedSize, int kind) {
        // Doubling expectedSize keeps the default 0.75 load factor from triggering a resize before
        // expectedSize entries are added.
        map = new LinkedHashMap(expectedSize * 2);
    }

    public MapBuilder put(Object key, Object value) {
        map.put(key, value);
        return this;
    }

    public Map build() {
        // The result is a view, so later put calls on this builder still show through it.
        return Collections.unmodifiableMap(map);
    }
}
