// Stand-in for the support library's Fragment, on the framework's android.app.Fragment, whose
// lifecycle calls it takes as they are. g() is the activity and j() the child fragment manager,
// as the support types; a(Bundle) runs from onActivityCreated.
package androidx.fragment.app;

import android.os.Bundle;

/**
 * Extends the framework's Fragment here, while the library's Fragment is a class of its own.
 */
public class Fragment extends android.app.Fragment {

    /** Set once a(Bundle) has run, as the default does. */
    public boolean mCalled;

    public final FragmentActivity g() {
        return (FragmentActivity) getActivity();
    }

    public final FragmentManager j() {
        return new FragmentManagerImpl(getChildFragmentManager());
    }

    public void a(Bundle savedInstanceState) {
        mCalled = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        a(savedInstanceState);
    }
}
