/*
 * Immutable answer to a failed load; retry true asks for another try.
 */
package loader;

/**
 * Whether a failed load is tried again.
 */
public final class LoadDecision {

    public final boolean retry;

    public LoadDecision(boolean retry) {
        this.retry = retry;
    }
}
