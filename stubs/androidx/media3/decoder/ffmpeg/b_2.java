package androidx.media3.decoder.ffmpeg;

import android.os.Handler;

import audio.AudioEventListener;
import common.EventRelay;

/**
 * Stand-in for the media library's decoder audio renderer: its event dispatcher and two flags.
 */
public class b_2 {

    public final EventRelay p;
    public boolean b;
    public boolean k;

    public b_2(Handler handler, AudioEventListener listener) {
        p = new EventRelay(handler, listener);
    }
}
