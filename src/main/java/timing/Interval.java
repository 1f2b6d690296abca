/*
 * Immutable length of time in milliseconds, with no check on its sign.
 */
package timing;

/**
 * A span of time.
 */
public final class Interval {

    public final long millis;

    public Interval(long millis) {
        this.millis = millis;
    }
}
