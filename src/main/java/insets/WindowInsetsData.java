/*
 * Wraps an InsetsImpl; topInset reads impl.top, so a null impl makes it throw.
 */
package insets;

/**
 * Window insets handed to views.
 */
public final class WindowInsetsData {

    public final InsetsImpl impl;

    public WindowInsetsData(InsetsImpl impl) {
        this.impl = impl;
    }

    public int topInset() {
        return impl.top;
    }
}
