// Stand-in for the support library's Fragment, on the framework's android.app.Fragment. The
// shrunk members forward to the framework's lifecycle: a(Bundle) runs from onActivityCreated,
// b(Bundle) from onCreate, a(inflater, container, state) from onCreateView, and w x y z A from
// onStart, onResume, onStop, onPause and onDestroy.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    /** Set once a(Bundle) has run, as the default does. */
    public boolean F;

    public final FragmentActivity g() {
        return (FragmentActivity) getActivity();
    }

    public Context k() {
        return getContext();
    }

    public final FragmentManager j() {
        return new FragmentManagerImpl(getChildFragmentManager());
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public void a(Bundle savedInstanceState) {
        F = true;
    }

    public void b(Bundle savedInstanceState) {
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void w() {
    }

    public void x() {
    }

    public void y() {
    }

    public void z() {
    }

    public void A() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        w();
    }

    @Override
    public void onResume() {
        super.onResume();
        x();
    }

    @Override
    public void onStop() {
        super.onStop();
        y();
    }

    @Override
    public void onPause() {
        super.onPause();
        z();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        A();
    }
}
