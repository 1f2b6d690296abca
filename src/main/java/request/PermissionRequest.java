/*
 * Mutable record of one permission request: the context and owner it runs for, the requested
 * permissions split into normal and special sets, and one set per outcome. All fields start null.
 */
package request;

import android.content.Context;

import java.util.Set;

/**
 * A request for permissions, split into normal and special ones.
 */
public final class PermissionRequest {

    public int mode;
    public Set granted;
    public Set denied;
    public Set deniedForever;
    public Set forwarded;
    public Set requested;
    public Set explained;
    public Context context;
    public Object owner;
    public Set normalPermissions;
    public Set specialPermissions;
}
