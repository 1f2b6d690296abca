/*
 * Int bitmask. add sets bit index, so index 3 ORs in 8, and the index wraps modulo 32 as Java int
 * shifts do.
 */
package media;

/**
 * A set of flags by index.
 */
public final class FlagSet {

    public int bits;

    public FlagSet(int initialBits) {
        bits = initialBits;
    }

    public void add(int index) {
        bits |= 1 << index;
    }
}
