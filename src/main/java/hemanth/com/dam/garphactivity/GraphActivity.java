/*
 * Shows three line charts for one dam (water level, inflow and outflow) read from a local SQLite
 * table, along with a banner ad and an interstitial ad. onCreate binds the views and starts
 * ChartLoadTask. Its doInBackground fills damList with dam names from DamDataStore. Its
 * onPostExecute then takes the name at the index given by the "keyName" extra and queries
 * cc_TB_GRAPH twice per chart, once for values and once for date labels. If damList ends up empty,
 * the charts stay hidden and a no-connection message with a retry button shows instead.
 */
package hemanth.com.dam.garphactivity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.model.StringWrapper;
import app.storage.DamDataStore;
import app.storage.DamDatabaseHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.ColorTemplate;

import hemanth.com.dam.MainActivity;
import hemanth.com.dam.R;

import java.util.ArrayList;

public class GraphActivity extends AppCompatActivity {
    /**
     * Decimal text used as a position in damList, not as a database key; it is parsed with
     * Integer.parseInt in each chart block.
     */
    public String selectedKey;
    public TextView levelLabel, inflowLabel, outflowLabel;
    public InterstitialAd interstitialAd;
    public AdView bannerAd;
    public ProgressBar progressBar;
    public LineChart levelChart, inflowChart, outflowChart;
    public TextView noConnectionText;
    public Button retryButton;
    /**
     * Position i holds column 2 of the i-th row returned by DamDataStore.queryAll(). Filled on the
     * background thread and read only in onPostExecute, which AsyncTask runs after doInBackground
     * returns.
     */
    public ArrayList<StringWrapper> damList = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph);

        Bundle extras = getIntent().getExtras();
        // A missing "keyName" extra falls back to "1", which selects the second dam name in
        // damList.
        selectedKey = extras.getString("keyName", "1"); ;

        levelChart = (LineChart) findViewById(R.id.chart);
        inflowChart = (LineChart) findViewById(R.id.inflow);
        outflowChart = (LineChart) findViewById(R.id.outflow);

        levelLabel = (TextView) findViewById(R.id.t50);
        inflowLabel = (TextView) findViewById(R.id.t51);
        outflowLabel = (TextView) findViewById(R.id.t52);

        progressBar = (ProgressBar) findViewById(R.id.progress_bars);
        noConnectionText = (TextView) findViewById(R.id.noconnectionas);
        retryButton = (Button) findViewById(R.id.trys);
        // Retry does not rerun ChartLoadTask; it starts MainActivity with the clear-top and
        // clear-task flags.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextScreen = new Intent(GraphActivity.this, MainActivity.class);
                nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                nextScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(nextScreen);
            }
        });

        // Must come after the findViewById calls, because execute() runs onPreExecute at once on
        // this thread and that method uses every view field.
        new ChartLoadTask().execute();

        // The banner is created in code and added to the admob_adview container, so the layout
        // only needs that empty LinearLayout.
        bannerAd = new AdView(this, getString(R.string.facebook_banner_id), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = (LinearLayout) findViewById(R.id.admob_adview);

        adContainer.addView(bannerAd);

        AdSettings.addTestDevice(getString(R.string.hash_ads_id));

        bannerAd.loadAd();

        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_intertital_id));

        AdSettings.addTestDevice(getString(R.string.hash_ads_id));

        interstitialAd.loadAd();

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The interstitial is shown as soon as it finishes loading, whatever the charts
                // are doing at that moment.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });


    }
    /**
     * Loads dam names off the main thread, then builds and fills the three charts on the main
     * thread. The String result is always null and is ignored.
     */
    public class ChartLoadTask extends AsyncTask<Void, Void, String> {
        @Override
        public void onPreExecute() {
            // Hides everything chart-related while loading, so a partly filled chart is never
            // shown.
            levelLabel.setVisibility(View.GONE);
            inflowLabel.setVisibility(View.GONE);
            outflowLabel.setVisibility(View.GONE);
            levelChart.setVisibility(View.GONE);
            inflowChart.setVisibility(View.GONE);
            outflowChart.setVisibility(View.GONE);
            // The null check on progressBar also guards noConnectionText and retryButton, on the
            // assumption that all three come from the same layout.
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                noConnectionText.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
            }
        }

        @Override
        public String doInBackground(Void... params) {
            try {
                // Cleared first so that a second run of the task does not append the names again.
                damList.clear();

                DamDataStore store = new DamDataStore(getApplicationContext());
                store.open();
                Cursor cursor = store.queryAll();
                // Reads the name by column position 2, so a change in the column order of queryAll
                // breaks the lookup.
                while (cursor.moveToNext()) {
                    String name = cursor.getString(2);
                    StringWrapper damName = new StringWrapper(name);


                    damList.add(damName);
                }
                store.close();
                cursor.close();

                int size = damList.size();
            } catch (Exception e) {
                // Any failure here is swallowed and leaves damList as filled so far; if it stays
                // empty, onPostExecute takes the no-connection branch.
                e.getLocalizedMessage();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {

            // An empty damList is the only signal for the no-connection view. A missing table and
            // an empty table look the same here.
            if (damList.size() != 0 ) {
                levelLabel.setVisibility(View.VISIBLE);
                inflowLabel.setVisibility(View.VISIBLE);
                outflowLabel.setVisibility(View.VISIBLE);
                levelChart.setVisibility(View.VISIBLE);
                inflowChart.setVisibility(View.VISIBLE);
                outflowChart.setVisibility(View.VISIBLE);

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    noConnectionText.setVisibility(View.GONE);
                    retryButton.setVisibility(View.GONE);
                }

                // Water level block. Each chart block opens its own helper and has its own catch,
                // so a failure in one leaves only that chart without data and the others still
                // load.
                try {
                    Context context1 = getApplicationContext();
                    SQLiteOpenHelper MyDatabase = new DamDatabaseHelper(context1);
                    SQLiteDatabase MyDatabase2;

                    try {
                        MyDatabase2 = MyDatabase.getWritableDatabase();
                    }

                    catch(Exception e) {
                        e.printStackTrace();
                        // With a null database, the rawQuery below throws, and the outer catch
                        // leaves this chart without data.
                        MyDatabase2 = null;
                    }

                    String idForName = ""+ selectedKey ;
                    // Example: selectedKey "2" gives damList.get(2), the third name. A non-numeric
                    // key or an index past the end throws and skips this chart.
                    String idForName2 = ""+ damList.get(Integer.parseInt(idForName)).value;

                    // The name is bound as a ? argument, so quotes in a dam name cannot alter the
                    // SQL.
                    Cursor c1 = MyDatabase2.rawQuery("SELECT WATERLEVEL FROM cc_TB_GRAPH WHERE DAMNAME = ? ", new String[]{""+idForName2});
                    ArrayList<Entry> vals = new ArrayList<Entry>();



                    // The x index counts rows from 0, so the n-th value pairs with the n-th label
                    // in xVals.
                    Integer i = 0;
                    while (c1.moveToNext()) {
                        // Thousands separators are stripped first. For example, "1,234.5" becomes
                        // 1234.5; Float.valueOf accepts decimals here.
                        Float val = Float.valueOf(c1.getString(0).replaceAll(",",""));

                        vals.add(new Entry(val, i));

                        i++;
                    }
                    c1.close();

                    LineDataSet dataset = new LineDataSet(vals, "# of Calls");



                    // Labels pair with values by position, so this query must yield the rows in
                    // the same order as the value query.
                    Cursor c2 = MyDatabase2.rawQuery("SELECT DATE FROM cc_TB_GRAPH WHERE DAMNAME = ? ", new String[]{""+idForName2});
                    ArrayList<String> xVals = new ArrayList<String>();


                    while (c2.moveToNext()) {
                        String x = c2.getString(0);
                        // Keeps only the first two characters of DATE as the axis label. A value
                        // shorter than two characters throws and skips the chart.
                        x = x.substring(0, 2);
                        xVals.add(""+x);
                    }
                    c2.close();

                    try {
                        // Closed only after both cursors are closed, since they read through this
                        // helper's database.
                        MyDatabase.close();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                    // Builds chart data from the label list and the single data set; the label
                    // count should match the number of entries.
                    LineData data = new LineData(xVals, dataset);


                    dataset.setColors(ColorTemplate.a);

                    // These flags are set directly on the data set's fields to fill under the line
                    // and print each value.
                    dataset.mDrawFilled = true;
                    dataset.mDrawValues = true;

                    levelChart.setData(data);
                    // The x-axis animation lasts 5000 ms.
                    levelChart.animateX(5000);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
                //outflow ///////////////////////////////////////////////////////////////////////////////////////////

                try {
                    Context context1 = getApplicationContext();
                    SQLiteOpenHelper MyDatabase = new DamDatabaseHelper(context1);
                    SQLiteDatabase MyDatabase2;

                    try {
                        MyDatabase2 = MyDatabase.getWritableDatabase();
                    }

                    catch(Exception e) {
                        e.printStackTrace();
                        MyDatabase2 = null;
                    }

                    String idForName = ""+ selectedKey ;
                    String idForName2 = ""+ damList.get(Integer.parseInt(idForName)).value;

                    // Same steps as the water level block, but on the OUTFLOW column, and the
                    // result goes to outflowChart.
                    Cursor c1 = MyDatabase2.rawQuery("SELECT OUTFLOW FROM cc_TB_GRAPH WHERE DAMNAME = ? ", new String[]{""+idForName2});
                    ArrayList<Entry> vals = new ArrayList<Entry>();



                    Integer i = 0;
                    while (c1.moveToNext()) {
                        // Integer.parseInt accepts only whole numbers. For example, "2,500"
                        // becomes 2500.0, while "12.5" throws and leaves this chart without data.
                        float val = Integer.parseInt(c1.getString(0).replaceAll(",",""));

                        vals.add(new Entry(val, i));

                        i++;
                    }
                    c1.close();

                    LineDataSet dataset = new LineDataSet(vals, "# of Calls");



                    Cursor c2 = MyDatabase2.rawQuery("SELECT DATE FROM cc_TB_GRAPH WHERE DAMNAME = ? ", new String[]{""+idForName2});
                    ArrayList<String> xVals = new ArrayList<String>();


                    while (c2.moveToNext()) {
                        String x = c2.getString(0);
                        x = x.substring(0, 2);
                        xVals.add(""+x);
                    }
                    c2.close();

                    try {
                        MyDatabase.close();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                    LineData data = new LineData(xVals, dataset);


                    dataset.setColors(ColorTemplate.a);

                    dataset.mDrawFilled = true;
                    dataset.mDrawValues = true;

                    outflowChart.setData(data);
                    outflowChart.animateX(5000);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }


//inflow *************************8

                try {
                    Context context1 = getApplicationContext();
                    SQLiteOpenHelper MyDatabase = new DamDatabaseHelper(context1);
                    SQLiteDatabase MyDatabase2;

                    try {
                        MyDatabase2 = MyDatabase.getWritableDatabase();
                    }

                    catch(Exception e) {
                        e.printStackTrace();
                        MyDatabase2 = null;
                    }

                    String idForName = ""+ selectedKey ;
                    String idForName2 = ""+ damList.get(Integer.parseInt(idForName)).value;

                    // Same steps again for INFLOW, drawn on inflowChart; the integer parsing rule
                    // is the same as for outflow.
                    Cursor c1 = MyDatabase2.rawQuery("SELECT INFLOW FROM cc_TB_GRAPH WHERE DAMNAME = ? ", new String[]{""+idForName2});
                    ArrayList<Entry> vals = new ArrayList<Entry>();



                    Integer i = 0;
                    while (c1.moveToNext()) {
                        float val = Integer.parseInt(c1.getString(0).replaceAll(",",""));

                        vals.add(new Entry(val, i));

                        i++;
                    }
                    c1.close();

                    LineDataSet dataset = new LineDataSet(vals, "# of Calls");



                    Cursor c2 = MyDatabase2.rawQuery("SELECT DATE FROM cc_TB_GRAPH WHERE DAMNAME = ? ", new String[]{""+idForName2});
                    ArrayList<String> xVals = new ArrayList<String>();


                    while (c2.moveToNext()) {
                        String x = c2.getString(0);
                        x = x.substring(0, 2);
                        xVals.add(""+x);
                    }
                    c2.close();

                    try {
                        MyDatabase.close();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                    LineData data = new LineData(xVals, dataset);


                    dataset.setColors(ColorTemplate.a);

                    dataset.mDrawFilled = true;
                    dataset.mDrawValues = true;

                    inflowChart.setData(data);
                    // The three charts animate one after another in the order level, outflow,
                    // inflow, each over 5000 ms.
                    inflowChart.animateX(5000);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
//infolw end **********************8
            }



            else {
                // Shown when no dam names were read; the retry button then leaves for
                // MainActivity.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    noConnectionText.setVisibility(View.VISIBLE);
                    retryButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
