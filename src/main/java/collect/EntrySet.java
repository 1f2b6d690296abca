/*
 * AbstractSet over another map's entry set. iterator and size read that map on every call, so its
 * changes show through, and removals through the iterator reach the map if it allows them.
 */
package collect;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Live view of a map's entries.
 */
public final class EntrySet extends AbstractSet {

    public final Map map;

    public EntrySet(Map map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return map.entrySet().iterator();
    }

    @Override
    public int size() {
        return map.size();
    }
}
