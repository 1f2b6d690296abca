/*
 * Holds a sink error so that run can hand it to the relay's listener later.
 */
package audio;

import common.EventRelay;

/**
 * Hands an audio sink error (code 1) to the relay's listener.
 */
public final class ErrorEventTask implements Runnable {

    public final EventRelay relay;
    public final Exception error;

    public ErrorEventTask(EventRelay relay, Exception error, int code) {
        this.relay = relay;
        this.error = error;
    }

    @Override
    public void run() {
        // relay.listener is read when the task runs, not when it is built, so a listener swapped
        // on the relay in between receives the error.
        relay.listener.onAudioSinkError(error);
    }
}
