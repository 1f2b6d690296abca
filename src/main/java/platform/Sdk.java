/*
 * Reads the running API level once, when the class loads; the field is public and not final.
 */
package platform;

import android.os.Build;

/**
 * The platform's API level.
 */
public final class Sdk {

    public static int level = Build.VERSION.SDK_INT;
}
