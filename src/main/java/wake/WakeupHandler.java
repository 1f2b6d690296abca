/*
 * wake sets its player's wakeupEnabled to false, so calling it again changes nothing.
 */
package wake;

/**
 * Wakes its player.
 */
public final class WakeupHandler implements WakeupListener {

    public final Player player;

    public WakeupHandler(Player player) {
        this.player = player;
    }

    public void wake() {
        player.wakeupEnabled = false;
    }
}
