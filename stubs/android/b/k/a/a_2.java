// Stand-in for the support library's back-stack record: a transaction on a framework
// FragmentManager.
package b.k.a;

import android.app.FragmentTransaction;

import androidx.fragment.app.Fragment;

public class a_2 extends s {

    public final FragmentTransaction transaction;

    public a_2(k manager) {
        transaction = manager.manager.beginTransaction();
    }

    @Override
    public s a(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    @Override
    public int a() {
        return transaction.commit();
    }
}
