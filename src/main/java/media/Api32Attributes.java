/*
 * setSpatializationBehavior exists from API level 32, so apply must only run on level 32 or
 * higher.
 */
package media;

import android.media.AudioAttributes;

/**
 * Audio attribute setters of level 32.
 */
public final class Api32Attributes {

    public static void apply(AudioAttributes.Builder builder, int spatializationBehavior) {
        builder.setSpatializationBehavior(spatializationBehavior);
    }
}
