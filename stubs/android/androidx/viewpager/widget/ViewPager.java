// Stand-in for the support library's ViewPager: one frame per page, the current one shown. The
// pages within the offscreen limit of the current one stay added through the adapter's fragment
// manager; the others are removed.
package androidx.viewpager.widget;

import android.app.FragmentTransaction;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Extends FrameLayout and only shows the current page, with no swiping, unlike the library's
 * ViewPager.
 */
public class ViewPager extends FrameLayout {

    private FragmentPagerAdapter adapter;
    private int offscreenPageLimit = 1;
    private int currentItem;
    private final SparseArray<FrameLayout> pages = new SparseArray<>();
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        populate();
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // Any value is stored here, while the library clamps the item to the adapter's range.
        currentItem = item;
        populate();
    }

    private void populate() {
        if (adapter == null) {
            return;
        }
        FragmentTransaction transaction = adapter.manager.manager.beginTransaction();
        for (int i = 0; i < adapter.getCount(); i++) {
            FrameLayout page = pages.get(i);
            if (page == null) {
                page = new FrameLayout(getContext());
                page.setId(View.generateViewId());
                pages.put(i, page);
                addView(page);
            }
            page.setVisibility(i == currentItem ? VISIBLE : GONE);
            boolean keep = Math.abs(i - currentItem) <= offscreenPageLimit;
            if (keep && fragments.get(i) == null) {
                Fragment fragment = adapter.getItem(i);
                fragments.put(i, fragment);
                transaction.add(page.getId(), fragment);
            } else if (!keep && fragments.get(i) != null) {
                // Removes the fragment here, while the library's FragmentPagerAdapter detaches it
                // and keeps it.
                transaction.remove(fragments.get(i));
                fragments.remove(i);
            }
        }
        transaction.commit();
    }
}
