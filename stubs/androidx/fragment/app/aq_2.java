package androidx.fragment.app;

/**
 * Stand-in for the support library's fragment menu provider: holds its fragment manager.
 */
public class aq_2 {

    public final FragmentManager a;

    public aq_2(FragmentManager a) {
        this.a = a;
    }
}
