/*
 * setAllowedCapturePolicy exists from API level 29, so apply must only run on level 29 or higher.
 */
package media;

import android.media.AudioAttributes;

/**
 * Audio attribute setters of level 29.
 */
public final class Api29Attributes {

    public static void apply(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }
}
