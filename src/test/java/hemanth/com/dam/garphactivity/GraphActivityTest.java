/*
 * Opens the graph screen with an intent carrying keyName. AsyncTask work is forced onto the
 * calling thread, so loading finishes inside setup and one idle of the main looper. The first test
 * stores graph rows for two dams and checks that only the rows of the dam keyName selects reach
 * the three charts, in insertion order. The second stores nothing and checks the no-connection
 * state and the retry button. values() flattens a chart's entries into "x:value" pairs for exact
 * comparison.
 */
package hemanth.com.dam.garphactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

import app.dashboard.DamTabsTest;
import app.storage.DamDataStore;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import hemanth.com.dam.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class GraphActivityTest {

    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public GraphActivity open(String keyName) {
        Intent intent = new Intent(context, GraphActivity.class).putExtra("keyName", keyName);
        GraphActivity graph = Robolectric.buildActivity(GraphActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return graph;
    }

    /**
     * Example: entries (0, 1234.5) and (1, 1230.0) give "0:1234.5 1:1230.0"; trim drops the final
     * space.
     */
    public static String values(LineData data) {
        StringBuilder values = new StringBuilder();
        for (Entry entry : data.dataSet.entries) {
            values.append(entry.xIndex).append(':').append(entry.value).append(' ');
        }
        return values.toString().trim();
    }

    @Test
    public void drawsThreeChartsFromTheGraphRowsOfTheDamThatKeyNamePicks() {
        // Dam rows (14 of them, via DamTabsTest) are stored before the graph rows are added.
        DamTabsTest.storeRows(context, 14);
        DamDataStore store = new DamDataStore(context).open();
        // After the dam name come a value none of these charts shows, then level, inflow, outflow
        // and the date. As traced by the assertions, "1,234.5" is plotted as 1234.5 and "1,200" as
        // 1200.0, so thousands commas are removed before parsing.
        store.insertGraphRow("Dam 12", "100", "1,234.5", "1,200", "300", "13.12.2026");
        // This Dam 1 row sits between the two Dam 12 rows and must not appear in any chart for
        // keyName "12".
        store.insertGraphRow("Dam 1", "100", "7", "8", "9", "14.12.2026");
        store.insertGraphRow("Dam 12", "100", "1,230.0", "900", "450", "14.12.2026");
        store.close();

        GraphActivity graph = open("12");
        assertEquals("0:1234.5 1:1230.0", values(graph.levelChart.data));
        assertEquals("0:1200.0 1:900.0", values(graph.inflowChart.data));
        assertEquals("0:300.0 1:450.0", values(graph.outflowChart.data));
        // X labels are the day part of each row's date, "13" and "14" here.
        assertEquals(Arrays.asList("13", "14"), graph.levelChart.data.xLabels);
        assertEquals(View.VISIBLE, graph.outflowChart.getVisibility());
        assertEquals(View.GONE, graph.retryButton.getVisibility());
    }

    @Test
    public void showsNoConnectionAndRetryRestartsMainWhenNothingIsStored() {
        GraphActivity graph = open("1");
        assertEquals(View.VISIBLE, graph.noConnectionText.getVisibility());
        assertEquals(View.GONE, graph.levelChart.getVisibility());
        graph.retryButton.performClick();
        Intent next = shadowOf(graph).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Masking with the flag checks that clear-task is set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
