// Stand-in for the support library's FragmentManager: wraps the framework's FragmentManager.
package b.k.a;

import android.app.FragmentManager;

public abstract class j {

    public final FragmentManager manager;

    protected j(FragmentManager manager) {
        this.manager = manager;
    }
}
