/*
 * Drives EventForwarder over audio renderers whose handler runs on the Robolectric main looper. It
 * checks that sink, format, position, silence and underrun events reach an AudioEventListener only
 * after the looper idles, and in the order they were posted. It also checks that ready and flag
 * state lands on the renderer, and that capability and wakeup calls reach listeners only once
 * those listeners are set. Kind 0 wraps a CodecAudioRenderer and kind 4 an FfmpegAudioRenderer;
 * with a null handler every event is dropped. A last test builds platform AudioAttributes from an
 * AudioAttributesSpec.
 */
package app.core;

import android.media.AudioAttributes;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer;

import audio.AudioEventListener;
import audio.CodecAudioRenderer;
import audio.FormatInfo;
import media.AudioAttributesSpec;
import wake.Player;
import wake.WakeupHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    /**
     * Every listener callback appends one string here, so a test can compare the whole ordered
     * trace at once.
     */
    private final List<String> events = new ArrayList<>();
    private final FormatInfo format = new FormatInfo();

    /**
     * The format callbacks record whether they got the very same FormatInfo instance, compared by
     * identity, so "true" means the object was passed through unchanged.
     */
    private final AudioEventListener listener = new AudioEventListener() {
        public void onAudioSinkError(Exception error) { events.add("error " + error.getMessage()); }
        public void onAudioTrackInitialized(FormatInfo f) { events.add("initialized " + (f == format)); }
        public void onAudioTrackReleased(FormatInfo f) { events.add("released " + (f == format)); }
        public void onPositionAdvancing(long time) { events.add("position " + time); }
        public void onSkipSilenceEnabledChanged(boolean enabled) { events.add("silence " + enabled); }
        public void onUnderrun(int size, long sizeMs, long elapsedMs) { events.add("underrun " + size + " " + sizeMs + " " + elapsedMs); }
    };

    /**
     * Posts one event of each type and checks that nothing has been delivered yet, so every post
     * is queued on the handler. It then idles the main looper so the queued messages run. It
     * returns the shared list, so a second call in the same test would append to it.
     */
    private List<String> postAll(EventForwarder forwarder) {
        forwarder.onAudioSinkError(new Exception("sink"));
        forwarder.postFormatEvent(format);
        forwarder.postEvent(format);
        forwarder.postTimeEvent(7L);
        forwarder.postStateEvent(true);
        // The arguments arrive as 100, 4, 200, but the trace expects "underrun 4 100 200", so the
        // forwarder passes the size before the two durations.
        forwarder.postDecoderEvent(100L, 4, 200L);
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return events;
    }

    /**
     * The expected trace follows posting order. The sink error comes first even though it is
     * called by name rather than through a post method, because it is queued like the others.
     */
    private static final List<String> ALL = List.of("error sink", "initialized true", "released true",
            "position 7", "silence true", "underrun 4 100 200");

    @Test
    public void codecRendererEventsAndState() {
        CodecAudioRenderer renderer = new CodecAudioRenderer(new Handler(Looper.getMainLooper()), listener);
        EventForwarder forwarder = new EventForwarder(0, renderer);
        assertEquals(ALL, postAll(forwarder));
        forwarder.markReady();
        forwarder.enableFlag();
        assertTrue(renderer.ready && renderer.flag);
        // No listeners are set yet, so these three calls only have to return without throwing.
        forwarder.enableWakeup();
        forwarder.releaseWakeup();
        forwarder.notifyCapabilitiesChanged();
        // The first notify ran before this listener was set, so only the second one records
        // "capabilities". It lands at index 6, after the six event strings.
        renderer.capabilitiesListener = () -> events.add("capabilities");
        renderer.wakeupListener = new WakeupHandler(new Player());
        forwarder.notifyCapabilitiesChanged();
        forwarder.enableWakeup();
        // enableWakeup sets the player's wakeupEnabled flag through the WakeupHandler, and
        // releaseWakeup clears it again.
        assertTrue(((WakeupHandler) renderer.wakeupListener).player.wakeupEnabled);
        forwarder.releaseWakeup();
        assertFalse(((WakeupHandler) renderer.wakeupListener).player.wakeupEnabled);
        assertEquals("capabilities", events.get(6));
    }

    @Test
    public void decoderRendererEventsAndNoCapabilitiesOrWakeups() {
        FfmpegAudioRenderer renderer = new FfmpegAudioRenderer(new Handler(Looper.getMainLooper()), listener);
        EventForwarder forwarder = new EventForwarder(4, renderer);
        assertEquals(ALL, postAll(forwarder));
        forwarder.markReady();
        forwarder.enableFlag();
        assertTrue(renderer.ready && renderer.flag);
        // FfmpegAudioRenderer has no capability or wakeup listeners, so these calls only need to
        // return quietly.
        forwarder.notifyCapabilitiesChanged();
        forwarder.enableWakeup();
        forwarder.releaseWakeup();
    }

    @Test
    public void eventsWithoutHandlerAreDropped() {
        // With a null handler, events are dropped rather than delivered inline, so the trace stays
        // empty even after idling.
        assertEquals(List.of(), postAll(new EventForwarder(0, new CodecAudioRenderer(null, listener))));
        assertEquals(List.of(), postAll(new EventForwarder(4, new FfmpegAudioRenderer(null, listener))));
    }

    @Test
    public void audioAttributes() {
        AudioAttributes attributes = (AudioAttributes) new EventForwarder(new AudioAttributesSpec()).target;
        // The spec's defaults give usage 1, capture allowed by all, and automatic spatialization.
        // A null spec fails with a NullPointerException.
        assertEquals(1, attributes.getUsage());
        assertEquals(AudioAttributes.ALLOW_CAPTURE_BY_ALL, attributes.getAllowedCapturePolicy());
        assertEquals(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO, attributes.getSpatializationBehavior());
        assertThrows(NullPointerException.class, () -> new EventForwarder((AudioAttributesSpec) null));
    }
}
