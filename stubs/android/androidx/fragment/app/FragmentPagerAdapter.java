// Stand-in for the support library's fragment pager adapter: ViewPager asks it for one fragment
// per page and adds them through its fragment manager.
package androidx.fragment.app;

/**
 * Extends nothing here, while the library's adapter extends PagerAdapter.
 */
public abstract class FragmentPagerAdapter {

    public final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
