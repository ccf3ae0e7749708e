// Stand-in for the support library's FragmentManager implementation.
package b.k.a;

import android.app.FragmentManager;

public class k extends j {

    public k(FragmentManager manager) {
        super(manager);
    }
}
