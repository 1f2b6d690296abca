/*
 * Keeps the text view it helps and stores nothing else.
 */
package text;

import android.widget.TextView;

/**
 * Helps a text view.
 */
public final class TextViewHelper {

    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
