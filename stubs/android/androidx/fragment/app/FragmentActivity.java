// Stand-in for the support library's FragmentActivity: getSupportFragmentManager() is its fragment
// manager.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        // Makes a new wrapper on every call, while the library returns one manager for the
        // activity.
        return new FragmentManagerImpl(getFragmentManager());
    }
}
