/*
 * Serves two purposes: one constructor fills handler and listener, which the audio tasks read, and
 * the other fills only editText. Fields a constructor doesn't set stay null.
 */
package common;

import android.os.Handler;
import android.widget.EditText;

import audio.AudioEventListener;

/**
 * Carries events to a listener on a handler's thread, or wraps an edit text.
 */
public final class EventRelay {

    public Handler handler;
    public AudioEventListener listener;
    public EditText editText;

    public EventRelay(Handler handler, AudioEventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public EventRelay(EditText editText) {
        this.editText = editText;
    }
}
