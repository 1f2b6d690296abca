/*
 * Fixed set of permission names that are granted outside the runtime dialog. Set.of makes the set
 * immutable, gives it no set iteration order, and would throw at class load on a null or repeated
 * name.
 */
package permissions;

import java.util.Set;

/**
 * Permissions that Android grants outside the runtime dialog.
 */
public final class SpecialPermissions {

    public static final Set all = Set.of(
            "android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.WRITE_SETTINGS",
            "android.permission.MANAGE_EXTERNAL_STORAGE",
            "android.permission.REQUEST_INSTALL_PACKAGES",
            "android.permission.POST_NOTIFICATIONS",
            "android.permission.ACCESS_BACKGROUND_LOCATION");
}
