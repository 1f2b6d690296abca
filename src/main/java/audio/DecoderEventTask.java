/*
 * Captures one underrun's buffer size and two durations so that run can deliver them later, on
 * whatever thread runs the task.
 */
package audio;

import common.EventRelay;

/**
 * Tells the relay's listener of an audio underrun (code 0).
 */
public final class DecoderEventTask implements Runnable {

    public final EventRelay relay;
    public final int value;
    public final long start;
    public final long end;

    public DecoderEventTask(EventRelay relay, int value, long start, long end, int code) {
        this.relay = relay;
        this.value = value;
        this.start = start;
        this.end = end;
    }

    @Override
    public void run() {
        // value, start and end go out in that order as bufferSize, bufferSizeMs and
        // elapsedSinceLastFeedMs.
        relay.listener.onUnderrun(value, start, end);
    }
}
