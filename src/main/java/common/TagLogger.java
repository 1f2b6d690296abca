/*
 * Fixes a tag once so that debug logs under it at Android's debug level; tag creates a new logger
 * on each call.
 */
package common;

import android.util.Log;

/**
 * Logger for one tag.
 */
public final class TagLogger {

    public final String tag;

    private TagLogger(String tag) {
        this.tag = tag;
    }

    public static TagLogger tag(String tag) {
        return new TagLogger(tag);
    }

    public void debug(String message) {
        Log.d(tag, message);
    }
}
