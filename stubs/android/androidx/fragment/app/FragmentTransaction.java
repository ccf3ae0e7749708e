// Stand-in for the support library's FragmentTransaction: replace(int, Fragment) replaces what
// the container holds, commit() commits.
package androidx.fragment.app;

/**
 * Only replace and commit here, while the library's transaction also has add, remove and more.
 */
public abstract class FragmentTransaction {

    public abstract FragmentTransaction replace(int containerViewId, Fragment fragment);

    public abstract int commit();
}
