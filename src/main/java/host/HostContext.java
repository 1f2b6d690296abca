/*
 * ContextWrapper that forwards every context call to base and adds nothing of its own.
 */
package host;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context that a permission request runs in.
 */
public class HostContext extends ContextWrapper {

    public HostContext(Context base) {
        super(base);
    }
}
