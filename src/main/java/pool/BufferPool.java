/*
 * Array pool interface: get takes a size and an array class, and put gives an array back.
 */
package pool;

/**
 * Hands out arrays for reuse and takes them back.
 */
public interface BufferPool {

    Object get(int size, Class type);

    void put(Object array);
}
