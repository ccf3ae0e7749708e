/*
 * Checks MainActivity offline, with AsyncTasks run inline. It must show TabsFragment in
 * containerView, place the banner ad in admob_adview, request one Firebase token and answer its
 * options menu. Choosing home, or tapping a card's button, must replace the shown fragment with a
 * new TabsFragment.
 */
package hemanth.com.dam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.dashboard.DamTabsTest;
import app.dashboard.TabsFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DamTabsTest.goOffline();
    }

    public MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    public Fragment shown(MainActivity main) {
        return main.getFragmentManager().findFragmentById(R.id.containerView);
    }

    @Test
    public void showsTabsRequestsTokenAndAnswersItsMenu() throws InterruptedException {
        // Cleared first so that the count below holds only this launch's request.
        FirebaseInstanceId.getInstance().tokens.clear();
        MainActivity main = open();
        assertTrue(shown(main) instanceof TabsFragment);
        assertSame(main.findViewById(R.id.admob_adview), main.bannerAd.getParent());
        // Polls up to 100 times at 20 ms, because the token request does not finish on the main
        // looper.
        for (int i = 0; i < 100 && FirebaseInstanceId.getInstance().tokens.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(1, FirebaseInstanceId.getInstance().tokens.size());

        OptionsMenuTest.assertGraphItems(main);
        OptionsMenuTest.assertPrivacyDialog(main);
        // Home builds a new fragment even when the tabs are already shown.
        Fragment before = shown(main);
        shadowOf(main).clickMenuItem(R.id.nav_item_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, shown(main));
    }

    @Test
    public void cardButtonReloadsHome() {
        MainActivity main = open();
        TabsFragment tabs = (TabsFragment) shown(main);
        // Page 1 of the pager; offline and with nothing stored by this test, its button is
        // visible.
        View button = tabs.viewPager.getChildAt(1).findViewById(R.id.button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof TabsFragment);
        assertNotSame(tabs, shown(main));
    }
}
