/*
 * Checks the landing screen's thirteen dam tabs against what is stored locally. The device is
 * offline, so nothing is fetched, and AsyncTask work runs inline. storeRows fills the store the
 * way a fetch would, showTabs opens the landing screen, and select taps one tab and returns its
 * view. A tab whose row is stored shows header row 0 beside its own row; a tab whose row is
 * missing shows a status text and a button instead of cards.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.storage.DamDataStore;
import hemanth.com.dam.LandingActivity;
import hemanth.com.dam.R;

@RunWith(RobolectricTestRunner.class)
public class DamTabsTest {

    /** Stores header row 0 and dam rows 1..count-1 as the feed would: field n of row k is "fnrk". */
    public static void storeRows(Context context, int count) {
        DamDataStore store = new DamDataStore(context).open();
        for (int k = 0; k < count; k++) {
            // Slots 0 and 1 stay empty because the id and name are passed separately; row 3, for
            // example, gets "f2r3" to "f11r3".
            String[] f = new String[12];
            for (int n = 2; n < 12; n++) {
                f[n] = "f" + n + "r" + k;
            }
            // Row 0 is named "Dam" and acts as the header whose fields label every tab.
            store.insertGobRow("" + k, k == 0 ? "Dam" : "Dam " + k, f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11]);
        }
        store.close();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Takes the device off the network. */
    public static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network, the landing screen works only from the stored rows.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Before
    public void setUp() {
        // Runs AsyncTask background work on the calling thread, so a task finishes inside the call
        // that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        goOffline();
    }

    public TabsFragment showTabs() {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (TabsFragment) landing.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps the tab of a page, as the user does, and returns the page's view. */
    public static View select(TabsFragment tabs, int page) {
        ((ViewGroup) tabs.tabLayout.getChildAt(0)).getChildAt(page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Relies on the pager keeping each page's view at the child index equal to its page.
        return tabs.viewPager.getChildAt(page);
    }

    @Test
    public void eachTabShowsHeaderBesideItsOwnRow() {
        storeRows(RuntimeEnvironment.getApplication(), 14);
        TabsFragment tabs = showTabs();
        for (int page = 0; page < 13; page++) {
            View shown = select(tabs, page);
            // Page 0 shows row 1, so with 14 stored rows, page 12 shows row 13.
            int row = page + 1;
            assertEquals("Dam " + row, text(shown, R.id.one));
            // two, fourteen and ten hold header (r0) values; the other ids hold the tab's own row.
            assertEquals("f2r0", text(shown, R.id.two));
            assertEquals("f2r" + row, text(shown, R.id.three));
            assertEquals("f5r" + row, text(shown, R.id.nine));
            assertEquals("f6r0", text(shown, R.id.fourteen));
            assertEquals("f7r" + row, text(shown, R.id.seventeen));
            assertEquals("f8r0", text(shown, R.id.ten));
            assertEquals("f9r" + row, text(shown, R.id.thirteen));
            assertEquals("f11r" + row, text(shown, R.id.twentyone));
            assertEquals(View.VISIBLE, shown.findViewById(R.id.card4).getVisibility());
            assertEquals(View.GONE, shown.findViewById(R.id.button).getVisibility());
        }
    }

    @Test
    public void eachTabShowsStatusAndButtonWithoutItsRowAlsoAfterPause() {
        // Only the header row is stored, so every tab lacks its own row.
        storeRows(RuntimeEnvironment.getApplication(), 1);
        ActivityController<LandingActivity> landing = Robolectric.buildActivity(LandingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // A pause and resume must still leave status and button showing for rows that are missing.
        landing.pause().resume();
        TabsFragment tabs = (TabsFragment) landing.get().getFragmentManager().findFragmentById(R.id.fragment_container);
        for (int page = 0; page < 13; page++) {
            View shown = select(tabs, page);
            assertEquals(View.VISIBLE, shown.findViewById(R.id.textView).getVisibility());
            assertEquals(View.VISIBLE, shown.findViewById(R.id.button).getVisibility());
            assertEquals(View.GONE, shown.findViewById(R.id.card1).getVisibility());
        }
    }

    @Test
    public void eachTabShowsStatusAndButtonWhenNothingIsStored() {
        TabsFragment tabs = showTabs();
        // The pager has all thirteen pages even when the store is empty.
        assertEquals(13, tabs.viewPager.getAdapter().getCount());
        for (int page = 0; page < 13; page++) {
            View shown = select(tabs, page);
            assertEquals(View.VISIBLE, shown.findViewById(R.id.textView).getVisibility());
            assertEquals(View.VISIBLE, shown.findViewById(R.id.button).getVisibility());
            assertEquals(View.GONE, shown.findViewById(R.id.card1).getVisibility());
            // Page 0's button is not clicked. After each reload, the loop goes on with the new
            // TabsFragment, because the old one is no longer shown.
            if (page > 0) {
                // A card tab's button reloads home in the landing screen.
                Activity landing = tabs.getActivity();
                shown.findViewById(R.id.button).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                Fragment reloaded = landing.getFragmentManager().findFragmentById(R.id.fragment_container);
                assertTrue(reloaded instanceof TabsFragment);
                assertNotSame(tabs, reloaded);
                tabs = (TabsFragment) reloaded;
            }
        }
    }
}
