/*
 * Captures a playback position time when built and passes it unchanged to the relay's listener
 * once run.
 */
package audio;

import common.EventRelay;

/**
 * Tells the relay's listener that the playback position is advancing (code 0).
 */
public final class TimeEventTask implements Runnable {

    public final EventRelay relay;
    public final long time;

    public TimeEventTask(EventRelay relay, long time, int code) {
        this.relay = relay;
        this.time = time;
    }

    @Override
    public void run() {
        relay.listener.onPositionAdvancing(time);
    }
}
