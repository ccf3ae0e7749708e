/*
 * Runs the landing screen against a local NewsServer and checks what a fetch stores and shows. A
 * successful fetch keeps cc_TB_GOBALL at 14 rows, and it adds rows to cc_TB_GRAPH only for a date
 * not stored yet. An offline start with no cache, or a failed fetch, shows the status and button.
 * count reads table sizes straight from DamDataStore's database.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import newsserver.NewsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Files;
import java.nio.file.Path;

import app.storage.DamDataStore;
import hemanth.com.dam.LandingActivity;
import hemanth.com.dam.R;
import hemanth.com.dam.garphactivity.GraphActivity;
import hemanth.com.dam.garphactivity.GraphActivityTest;

@RunWith(RobolectricTestRunner.class)
public class FeedRefreshTest {

    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The server is started and reset before each test; the tests below change its failStatus
        // and feedFile.
        NewsServer.start();
        NewsServer.reset();
        // AsyncTasks run inline, so setup plus one idle completes the fetch.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Opens the landing screen and returns tab 0's view. */
    public View firstTab() {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabsFragment tabs = (TabsFragment) landing.getFragmentManager().findFragmentById(R.id.fragment_container);
        // Returns the pager's first child, taken as page 0's view.
        return tabs.viewPager.getChildAt(0);
    }

    public int count(String table) {
        DamDataStore store = new DamDataStore(context).open();
        // The cursor's count is the row count; the table name is joined in as given.
        int rows = store.database.rawQuery("SELECT id FROM " + table, null).getCount();
        store.close();
        return rows;
    }

    @Test
    public void fetchCachesBothTablesAndShowsHeaderBesideRowOne() throws Exception {
        View tab = firstTab();
        // Tab 0 shows dam row 1 beside labels from header row 0.
        assertEquals("Linganamakki", DamTabsTest.text(tab, R.id.one));
        assertEquals("Full Level (m)", DamTabsTest.text(tab, R.id.two));
        assertEquals("554.44", DamTabsTest.text(tab, R.id.three));
        assertEquals("Inflow (cusecs)", DamTabsTest.text(tab, R.id.ten));
        assertEquals("126.30", DamTabsTest.text(tab, R.id.seventeen));
        // 14 feed rows are the header plus 13 dams; the 13 graph rows are one per dam for the
        // feed's date.
        assertEquals(14, count("cc_TB_GOBALL"));
        assertEquals(13, count("cc_TB_GRAPH"));

        // A second fetch of the same date replaces the cache and adds no graph rows.
        firstTab();
        assertEquals(14, count("cc_TB_GOBALL"));
        assertEquals(13, count("cc_TB_GRAPH"));

        // A new date adds one graph row per dam.
        Path next = Files.createTempFile("feed", ".json");
        // The same feed with only the date changed, served by the next fetch.
        Files.writeString(next, Files.readString(NewsServer.DEFAULT_FEED).replace("15.12.2026", "16.12.2026"));
        NewsServer.feedFile = next;
        firstTab();
        assertEquals(14, count("cc_TB_GOBALL"));
        // 13 + 13 = 26: the new date adds one graph row per dam, while the main table stays at 14.
        assertEquals(26, count("cc_TB_GRAPH"));

        // The other tabs and the graph screen show what the fetch stored.
        DamTabsTest.goOffline();
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabsFragment tabs = (TabsFragment) landing.getFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("Supa", DamTabsTest.text(tabs.viewPager.getChildAt(1), R.id.one));
        Intent intent = new Intent(context, GraphActivity.class).putExtra("keyName", "1");
        GraphActivity graph = Robolectric.buildActivity(GraphActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Two points, one per stored date; they are equal because the second feed changed only the
        // date.
        assertEquals("0:551.27 1:551.27", GraphActivityTest.values(graph.levelChart.data));
        assertEquals("0:1250.0 1:1250.0", GraphActivityTest.values(graph.inflowChart.data));
        assertEquals("0:3410.0 1:3410.0", GraphActivityTest.values(graph.outflowChart.data));
    }

    @Test
    public void offlineWithoutCacheShowsStatusAndButtonThatFetches() {
        DamTabsTest.goOffline();
        View tab = firstTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.textView).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.card1).getVisibility());
        // The button fetches even though the device was set offline, and the same tab view fills
        // in.
        tab.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Linganamakki", DamTabsTest.text(tab, R.id.one));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.card1).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.button).getVisibility());
    }

    @Test
    public void failedFetchShowsStatusAndButtonAndKeepsTheCache() {
        DamTabsTest.storeRows(context, 14);
        // The server answers 500, and the tab shows status and button rather than the 14 cached
        // rows, which stay in the table.
        NewsServer.failStatus = 500;
        View tab = firstTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.button).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.card1).getVisibility());
        assertEquals(14, count("cc_TB_GOBALL"));
    }
}
