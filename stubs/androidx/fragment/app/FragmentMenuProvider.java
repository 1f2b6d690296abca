package androidx.fragment.app;

/**
 * Stand-in for the support library's fragment menu provider: holds its fragment manager.
 */
public class FragmentMenuProvider {

    public final FragmentManager fragmentManager;

    public FragmentMenuProvider(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
