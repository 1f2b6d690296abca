package androidx.appcompat.widget;

import androidx.core.view.MenuHostHelper;

/**
 * Stand-in for the support library's toolbar: holds only its menu host.
 */
public class Toolbar {

    /**
     * The real Toolbar is a ViewGroup that keeps this helper private.
     */
    public final MenuHostHelper menuHost = new MenuHostHelper();
}
