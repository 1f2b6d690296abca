/*
 * The private constructor makes INSTANCE the only instance; it wraps the immutable empty map with
 * a size of 0.
 */
package collect;

import java.util.Collections;

/**
 * The shared snapshot of an empty MultiMap.
 */
public final class EmptyMultiMap extends FrozenMultiMap {

    public static final EmptyMultiMap INSTANCE = new EmptyMultiMap();

    private EmptyMultiMap() {
        super(Collections.emptyMap(), 0);
    }
}
