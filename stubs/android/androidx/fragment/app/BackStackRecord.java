// Stand-in for the support library's back-stack record: a transaction on a framework
// FragmentManager.
package androidx.fragment.app;

public class BackStackRecord extends FragmentTransaction {

    public final android.app.FragmentTransaction transaction;

    public BackStackRecord(FragmentManagerImpl manager) {
        transaction = manager.manager.beginTransaction();
    }

    @Override
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    @Override
    public int commit() {
        return transaction.commit();
    }
}
