/*
 * Checks the landing screen's options menu by clicking items through Robolectric's activity shadow
 * and reading what follows: the next started activity, the latest alert dialog, or the fragment in
 * R.id.fragment_container. landing() builds the activity with setup() and then idles the main
 * looper, so work posted during start-up, such as fragment commits, has run before a test clicks
 * anything. The graph and privacy checks are static and take any Activity whose menu carries these
 * item ids.
 */
package hemanth.com.dam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.dashboard.TabsFragment;
import hemanth.com.dam.garphactivity.GraphActivity;
import hemanth.com.dam.upload.UploadActivity;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

    /**
     * Order matters: the item at index k must open the graph with keyName k + 1, so inserting an
     * id shifts every later expected key.
     */
    static final int[] GRAPH_ITEMS = {R.id.li, R.id.su, R.id.va, R.id.ha, R.id.he, R.id.krs, R.id.ka,
            R.id.ba, R.id.tu, R.id.ga, R.id.ma, R.id.al, R.id.na};

    /** Each graph item opens GraphActivity with its keyName: li "1" … ma "11", al "12", na "13". */
    public static void assertGraphItems(Activity activity) {
        for (int k = 0; k < GRAPH_ITEMS.length; k++) {
            shadowOf(activity).clickMenuItem(GRAPH_ITEMS[k]);
            // Each click queues one started intent, and getNextStartedActivity removes it, so
            // every pass reads the intent of its own click.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(GraphActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("" + (k + 1), next.getStringExtra("keyName"));
        }
    }

    /** Privacy opens a dialog around a WebView on the policy page; Close dismisses it. */
    public static void assertPrivacyDialog(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.pri);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's custom view must itself be the WebView; a wrapping layout would make this
        // cast throw.
        WebView page = (WebView) shadowOf(dialog).getView();
        assertEquals("http://www.privacy-host.example/privacy/privacy_policy_dams.html", shadowOf(page).getLastLoadedUrl());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dismissal is posted to the main looper, so the looper must be idled before isShowing
        // turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    public LandingActivity landing() {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return landing;
    }

    @Test
    public void graphItemsOpenGraphWithTheirKeyName() {
        assertGraphItems(landing());
    }

    @Test
    public void homeShowsANewTabsFragmentOnce() {
        LandingActivity landing = landing();
        Fragment first = landing.getFragmentManager().findFragmentById(R.id.fragment_container);
        shadowOf(landing).clickMenuItem(R.id.nav_item_home);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment second = landing.getFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(second instanceof TabsFragment);
        // Home replaces the start-up fragment with a new TabsFragment instance.
        assertNotSame(first, second);
        // A second Home while the tabs are shown must leave the same instance in the container
        // rather than replace it again.
        shadowOf(landing).clickMenuItem(R.id.nav_item_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, landing.getFragmentManager().findFragmentById(R.id.fragment_container));
    }

    @Test
    public void privacyDialogClosesOnClose() {
        assertPrivacyDialog(landing());
    }

    @Test
    public void uploadOpensTheUploadScreen() {
        LandingActivity landing = landing();
        shadowOf(landing).clickMenuItem(R.id.upload);
        assertEquals(UploadActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }
}
