// Stand-in for the support library's FragmentTransaction: a(int, Fragment) replaces what the
// container holds, a() commits.
package b.k.a;

import androidx.fragment.app.Fragment;

public abstract class s {

    public abstract s a(int containerViewId, Fragment fragment);

    public abstract int a();
}
