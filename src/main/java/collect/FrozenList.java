/*
 * Fixed-size list over an array; AbstractList supplies the rest and throws
 * UnsupportedOperationException on set, add and remove.
 */
package collect;

import java.util.AbstractList;
import java.util.Collection;

/**
 * Unmodifiable list.
 */
public final class FrozenList extends AbstractList {

    public final Object[] elements;

    /**
     * Keeps the array as given, so writes to it by the caller show through the list.
     */
    public FrozenList(Object[] elements) {
        this.elements = elements;
    }

    public static FrozenList copyOf(Collection collection) {
        // Collection.toArray returns a fresh array, so the list doesn't change when the collection
        // later does.
        return new FrozenList(collection.toArray());
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
