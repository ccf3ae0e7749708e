// Stand-in for the support library's fragment pager adapter: ViewPager asks it for one fragment
// per page and adds them through its fragment manager.
package b.k.a;

import androidx.fragment.app.Fragment;

public abstract class q {

    public final j manager;

    public q(j manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
