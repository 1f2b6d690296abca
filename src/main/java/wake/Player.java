/*
 * Holds the wakeup flag that WakeupHandler.wake clears.
 */
package wake;

/**
 * The player that a renderer wakes.
 */
public final class Player {

    public boolean wakeupEnabled;
}
