/*
 * Callbacks for audio renderer events, one method per event; each task class in this package
 * captures its arguments and calls exactly one of these methods.
 */
package audio;

/**
 * Receives the audio renderer's events on the handler's thread.
 */
public interface AudioEventListener {

    void onAudioSinkError(Exception error);

    void onAudioTrackInitialized(FormatInfo format);

    void onAudioTrackReleased(FormatInfo format);

    void onPositionAdvancing(long time);

    void onSkipSilenceEnabledChanged(boolean enabled);

    /**
     * DecoderEventTask passes its value, start and end fields here as bufferSize, bufferSizeMs and
     * elapsedSinceLastFeedMs.
     */
    void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);
}
