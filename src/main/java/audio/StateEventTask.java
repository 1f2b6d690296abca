/*
 * Captures the skip-silence flag at construction and delivers that snapshot, not any later value,
 * to the relay's listener when run.
 */
package audio;

import common.EventRelay;

/**
 * Tells the relay's listener that skipping silence was switched on or off.
 */
public final class StateEventTask implements Runnable {

    public final EventRelay relay;
    public final boolean enabled;

    public StateEventTask(EventRelay relay, boolean enabled) {
        this.relay = relay;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        relay.listener.onSkipSilenceEnabledChanged(enabled);
    }
}
