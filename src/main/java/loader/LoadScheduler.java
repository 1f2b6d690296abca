/*
 * Shared constant decision meaning a failed load is not tried again.
 */
package loader;

/**
 * Decisions of the load scheduler.
 */
public final class LoadScheduler {

    public static final LoadDecision NO_RETRY = new LoadDecision(false);
}
