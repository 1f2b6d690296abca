package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import insets.WindowInsetsData;
import layout.ChildLayoutParams;

/**
 * Stand-in for the support library's coordinator layout: keeps the last insets and places its
 * children at its top left.
 */
public class CoordinatorLayout extends ViewGroup {

    public WindowInsetsData lastInsets;
    public boolean drawStatusBarBackground;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new ChildLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return new ChildLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof ChildLayoutParams;
    }

    /**
     * The real layout places children by gravity, anchors and behaviors; this one puts each child
     * at the top left at its measured size.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }
}
