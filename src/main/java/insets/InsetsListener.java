/*
 * Takes a view and its insets and returns a WindowInsetsData, which may be the same object or a
 * new one.
 */
package insets;

import android.view.View;

/**
 * Hears the insets applied to a view.
 */
public interface InsetsListener {

    WindowInsetsData onApplyInsets(View view, WindowInsetsData insets);
}
