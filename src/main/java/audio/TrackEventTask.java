/*
 * Captures a track format together with a code, and the code picks which listener callback run
 * invokes.
 */
package audio;

import common.EventRelay;

/**
 * Tells the relay's listener that a track was initialized (code 0) or released (code 1).
 */
public final class TrackEventTask implements Runnable {

    public final EventRelay relay;
    public final FormatInfo format;
    public final int code;

    public TrackEventTask(EventRelay relay, FormatInfo format, int code) {
        this.relay = relay;
        this.format = format;
        this.code = code;
    }

    @Override
    public void run() {
        // Only code 0 means initialized; every other value, not just 1, is reported as a release,
        // so code 5 also calls onAudioTrackReleased.
        if (code == 0) {
            relay.listener.onAudioTrackInitialized(format);
        } else {
            relay.listener.onAudioTrackReleased(format);
        }
    }
}
