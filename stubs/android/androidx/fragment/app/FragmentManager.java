// Stand-in for the support library's FragmentManager: wraps the framework's FragmentManager.
package androidx.fragment.app;

/**
 * Declares no methods here, unlike the library's FragmentManager, which has beginTransaction and
 * more.
 */
public abstract class FragmentManager {

    public final android.app.FragmentManager manager;

    protected FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }
}
