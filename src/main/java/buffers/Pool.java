/*
 * Array pool behind BufferPool: put stores returned arrays in a list until capacity is reached,
 * and get scans that list for the first array that fits. get removes the array it returns, so one
 * array is never handed out twice. Both methods synchronize on the pool.
 */
package buffers;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pool.BufferPool;

/**
 * Keeps up to capacity returned arrays and hands them out again.
 */
public final class Pool implements BufferPool {

    public final int capacity;
    /**
     * Raw list holding arrays of any type, in put order, so get takes the earliest match.
     */
    public final List kept = new ArrayList();

    public Pool(int capacity) {
        this.capacity = capacity;
    }

    /**
     * Gives a kept array of the type with at least size elements, else a new one.
     */
    @Override
    public synchronized Object get(int size, Class type) {
        for (Iterator it = kept.iterator(); it.hasNext(); ) {
            Object array = it.next();
            // A larger array can be returned; a request for 8 ints can yield a kept int[16], so
            // callers should work with the size they asked for rather than the array's length.
            if (type.isInstance(array) && Array.getLength(array) >= size) {
                it.remove();
                return array;
            }
        }
        // type is the array class, such as int[].class. A new array has exactly size elements and
        // is not added to the list.
        return Array.newInstance(type.getComponentType(), size);
    }

    @Override
    public synchronized void put(Object array) {
        // When the list is full the array is dropped, so at most capacity arrays are ever kept.
        if (kept.size() < capacity) {
            kept.add(array);
        }
    }
}
