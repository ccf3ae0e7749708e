// Stand-in for the support library's FragmentManager implementation.
package androidx.fragment.app;

public class FragmentManagerImpl extends FragmentManager {

    public FragmentManagerImpl(android.app.FragmentManager manager) {
        super(manager);
    }
}
