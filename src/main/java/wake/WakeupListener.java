package wake;

/**
 * Wakes the player from sleep.
 */
public interface WakeupListener {
}
