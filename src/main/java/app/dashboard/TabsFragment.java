/*
 * Hosts a swipeable pager of thirteen fragments with a tab strip linked to it. onCreateView
 * inflates the layout, gives the pager a TabsPagerAdapter that maps each page index to a new
 * fragment, and links the tabs after the view is returned.
 */
package app.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import hemanth.com.dam.R;

public class TabsFragment extends Fragment{

    public TabsFragment() {
    }

    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Must match the indexes getItem handles, 0 to 12; any larger index returns whatever the
     * fragment field last held, or null on the first call.
     */
    public int pageCount = 13;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout attributes get no parent layout
        // parameters here.
        View view = inflater.inflate(R.layout.home_tab_layout, null);

        tabLayout = (TabLayout)view.findViewById(R.id.tabs);
        viewPager = (ViewPager)view.findViewById(R.id.viewpager);

        final TabsPagerAdapter adapter = new TabsPagerAdapter(j());
        viewPager.setAdapter(adapter);
        // Keeps up to five pages on each side of the current one alive, so nearby pages are not
        // rebuilt while swiping within that range.
        viewPager.setOffscreenPageLimit(5);

        // Posted so setupWithViewPager runs on a later main-thread pass, after onCreateView has
        // returned.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });

        return view;
    }

    public class TabsPagerAdapter extends FragmentPagerAdapter {
        Fragment fragment = null;

        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only for a page it has not yet created; each index maps
         * to one fragment class, built new on each call.
         */
        @Override
        public Fragment getItem(int index) {
            if (index == 0){
                fragment = new NewsFragment();
            }else if (index == 1){
                fragment = new EntryListFragment();
            }else if (index == 2){
                fragment = new AltCardsFragment();
            }else if (index == 3) {
                fragment = new CardGridAltFragment();
            }else if (index == 4) {
                fragment = new SecondaryCardsFragment();
            }else if (index == 5) {
                fragment = new PrimaryCardsFragment();
            }else if (index == 6) {
                fragment = new GlobalSummaryFragment();
            }else if (index == 7) {
                fragment = new GlobalFragment();
            }else if (index == 8) {
                fragment = new SessionFragment();
            }else if (index == 9) {
                fragment = new EntryGridFragment();
            }else if (index == 10) {
                fragment = new CardGridFragment();
            }else if (index == 11) {
                fragment = new SessionDetailFragment();
            }else if (index == 12) {
                fragment = new CardsFragment();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }
}
