/*
 * error logs the message and the throwable's stack trace under tag at Android's error level.
 */
package platform;

import android.util.Log;

/**
 * Logging.
 */
public final class Logs {

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
