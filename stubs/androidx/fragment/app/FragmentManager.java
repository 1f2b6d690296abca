package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Stand-in for the support library's fragment manager: asks its fragments' menu handlers.
 */
public class FragmentManager {

    public final List<BooleanSupplier> menuHandlers = new ArrayList<>();

    /**
     * True when one of the fragments handles the selected menu item.
     */
    public boolean dispatchMenuItemSelected() {
        // The real dispatch is given the MenuItem; these handlers get no item.
        for (BooleanSupplier handler : menuHandlers) {
            if (handler.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
