/*
 * Layout params with a behavior slot that is null unless set; the copy constructor takes only
 * width and height from source and leaves behavior null.
 */
package layout;

import android.view.ViewGroup;

/**
 * Layout parameters of a coordinator layout's child.
 */
public class ChildLayoutParams extends ViewGroup.LayoutParams {

    public Object behavior;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }

    public ChildLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
