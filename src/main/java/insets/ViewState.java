package insets;

import java.util.WeakHashMap;

/**
 * State kept per view.
 */
public final class ViewState {

    public static final WeakHashMap registry = new WeakHashMap();
}
