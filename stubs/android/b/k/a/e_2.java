// Stand-in for the support library's FragmentActivity: f() is its fragment manager.
package b.k.a;

import android.app.Activity;

public class e_2 extends Activity {

    public j f() {
        return new k(getFragmentManager());
    }
}
