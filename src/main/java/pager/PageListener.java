/*
 * Pager callbacks for a state change, a newly selected position, and a scroll position with its
 * fractional offset.
 */
package pager;

/**
 * Hears a pager's state, selection and scrolling.
 */
public interface PageListener {

    void onStateChanged(int state);

    void onSelected(int position);

    void onScrolled(int position, float offset);
}
