/*
 * Immutable pair of a top inset and a consumed flag; WindowInsetsData.topInset reads top.
 */
package insets;

/**
 * The inset values of a window.
 */
public final class InsetsImpl {

    public final int top;
    public final boolean consumed;

    public InsetsImpl(int top, boolean consumed) {
        this.top = top;
        this.consumed = consumed;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
