package androidx.core.view;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the support library's menu host: holds the menu providers.
 */
public class MenuHostHelper {

    /**
     * The real helper keeps this list private behind addMenuProvider.
     */
    public final CopyOnWriteArrayList providers = new CopyOnWriteArrayList();
}
