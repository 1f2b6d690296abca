package androidx.media3.decoder.ffmpeg;

import android.os.Handler;

import audio.AudioEventListener;
import common.EventRelay;

/**
 * Stand-in for the media library's decoder audio renderer: its event dispatcher and two flags.
 */
public class FfmpegAudioRenderer {

    public final EventRelay eventDispatcher;
    public boolean ready;
    public boolean flag;

    /**
     * Unlike the real renderer, this sets up no decoder or audio sink and only wraps the handler
     * and listener.
     */
    public FfmpegAudioRenderer(Handler handler, AudioEventListener listener) {
        eventDispatcher = new EventRelay(handler, listener);
    }
}
