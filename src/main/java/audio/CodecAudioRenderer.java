/*
 * Holds the renderer's event relay, built from the handler and listener, along with two hooks that
 * other code assigns directly: a wakeup listener that the getter hands back, and a callback that
 * runs when capabilities change.
 */
package audio;

import android.os.Handler;

import common.EventRelay;
import wake.WakeupListener;

/**
 * Audio renderer that decodes through the platform codecs.
 */
public class CodecAudioRenderer {

    public final EventRelay eventDispatcher;
    public boolean ready;
    public boolean flag;
    public WakeupListener wakeupListener;
    public Runnable capabilitiesListener;

    public CodecAudioRenderer(Handler handler, AudioEventListener listener) {
        eventDispatcher = new EventRelay(handler, listener);
    }

    public WakeupListener getWakeupListener() {
        return wakeupListener;
    }

    /**
     * Does nothing while no callback is set, so capability changes can be reported before one is
     * registered.
     */
    public void onRendererCapabilitiesChanged() {
        if (capabilitiesListener != null) {
            capabilitiesListener.run();
        }
    }
}
