/*
 * Shows two news records across four cards and twenty-one text views, taking them either from a
 * JSON list fetched over HTTP or from a local cache table. onCreateView binds the views and
 * preferences, then onActivityCreated picks a source: a network fetch while connected and count is
 * 1, otherwise the cache if it has a row, otherwise the status text and retry button. A button
 * click starts another fetch. Both inner tasks fill the shared ItemList on a background thread;
 * their onPostExecute then fills the views from records 0 and 1, or shows the button if fewer than
 * two loaded. The fetch also replaces the cache table's rows and may add rows to a graph table.
 */
package app.dashboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.storage.DamDataStore;
import app.storage.ItemRecord;
import hemanth.com.dam.R;

public class NewsFragment extends Fragment implements View.OnClickListener
{
    /**
     * Filled from ItemList in both onPostExecute methods: textTwo, Four, Six, Eight, Fourteen,
     * Sixteen, Ten, Twelve, Eighteen and Twenty take record 0's f2 to f11, and textOne, Three,
     * Five, Seven, Nine, Fifteen, Seventeen, Eleven, Thirteen, Nineteen and TwentyOne take record
     * 1's f1 to f11, so record 0's f1 is never shown.
     */
    public TextView textOne,textTwo,textThree,textFour,textFive,textSix,textSeven,textEight,textNine,textFourteen,textFifteen,
            textSixteen,textSeventeen,textTen,textEleven,textTwelve,textThirteen,textEighteen,textNineteen,textTwenty,textTwentyOne;
    /**
     * The four cards are always shown or hidden together, and shown only when at least two records
     * have loaded.
     */
    public CardView c1,c2,c3,c4;
    /**
     * Private preferences file "M", read in onClick for the fetch URL under key "usa".
     */
    public SharedPreferences preferences;
    /**
     * Null until onCreateView runs, so the null checks on it elsewhere skip view changes before
     * the layout is bound.
     */
    public ProgressBar progressBar;
    /**
     * Status text and retry button, visible while there is nothing to display and hidden while
     * cards or a load are showing.
     */
    public TextView text;
    public Button vButton;
    /**
     * Set to true when FetchNewsTask.doInBackground catches any exception.
     */
    public boolean operationStatus;
    /**
     * Shared by both tasks: each clears it, fills it on the background thread and reads it on the
     * UI thread in onPostExecute; only indexes 0 and 1 are ever displayed.
     */
    public ArrayList<ItemRecord>ItemList = new ArrayList<>();
    /**
     * Starts at 1 and goes up by one each time a fetch starts, so on this instance only the first
     * onActivityCreated can fetch; for example, after one fetch count is 2 and a later
     * onActivityCreated goes to the cache path.
     */
    public int count=1;

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Brings back the status text and button that onPause hid, while neither cards nor a
        // load are shown.
        if(progressBar!=null && c1.getVisibility()!=View.VISIBLE && progressBar.getVisibility()!=View.VISIBLE) {
            text.setVisibility(View.VISIBLE);
            vButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }
    /**
     * Overrides Fragment.onPause without the annotation; hides the progress bar, status text and
     * button so onResume can decide again what to bring back.
     */
    public void onPause()
    {
        super.onPause();// Always call the superclass method first
        // Skips everything when onCreateView has not bound the views yet.
        if(progressBar!=null) {
            progressBar.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
            vButton.setVisibility(View.GONE);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        // Inflate the layout for this fragment
        View myInflatedView = inflater.inflate(R.layout.dam_laypot_global,container, false);
        // Kept in a field so onClick can read the stored URL later.
        preferences =getActivity().getSharedPreferences("M", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Each lookup returns null if the layout lacks that id, and later calls on the field would
        // then throw a NullPointerException.
        progressBar = (ProgressBar) myInflatedView .findViewById(R.id.progress_bar);
        text = (TextView) myInflatedView.findViewById(R.id.textView);
        vButton = (Button) myInflatedView.findViewById(R.id.button);
        // A click runs onClick, which always starts a fresh network fetch.
        vButton.setOnClickListener(this);
        c1 = (CardView)myInflatedView.findViewById(R.id.card1);
        c2 = (CardView)myInflatedView.findViewById(R.id.card2);
        c3 = (CardView)myInflatedView.findViewById(R.id.card3);
        c4 = (CardView)myInflatedView.findViewById(R.id.card4);

        textOne = (TextView)myInflatedView.findViewById(R.id.one);
        textTwo = (TextView)myInflatedView.findViewById(R.id.two);
        textThree = (TextView)myInflatedView.findViewById(R.id.three);
        textFour = (TextView)myInflatedView.findViewById(R.id.four);
        textFive = (TextView)myInflatedView.findViewById(R.id.five);
        textSix = (TextView)myInflatedView.findViewById(R.id.six);
        textSeven = (TextView)myInflatedView.findViewById(R.id.seven);
        textEight = (TextView)myInflatedView.findViewById(R.id.eight);
        textNine = (TextView)myInflatedView.findViewById(R.id.nine);
        textTen = (TextView)myInflatedView.findViewById(R.id.ten);
        textEleven = (TextView)myInflatedView.findViewById(R.id.eleven);
        textTwelve = (TextView)myInflatedView.findViewById(R.id.twelve);
        textThirteen = (TextView)myInflatedView.findViewById(R.id.thirteen);
        textFourteen = (TextView)myInflatedView.findViewById(R.id.fourteen);
        textFifteen = (TextView)myInflatedView.findViewById(R.id.fifteen);
        textSixteen = (TextView)myInflatedView.findViewById(R.id.sixteen);
        textSeventeen = (TextView)myInflatedView.findViewById(R.id.seventeen);
        textEighteen = (TextView)myInflatedView.findViewById(R.id.eighteen);
        textNineteen = (TextView)myInflatedView.findViewById(R.id.nineteen);
        textTwenty = (TextView)myInflatedView.findViewById(R.id.twenty);
        textTwentyOne = (TextView)myInflatedView.findViewById(R.id.twentyone);

        return myInflatedView;
    }
    @Override
    public void onCreate(Bundle b)
    {
        super.onCreate(b);
    }
    /**
     * Picks the data source once the activity exists: fetch when online on the first pass, read
     * the cache when it has a row, or else show the empty state. The store and cursor are used
     * only to test whether cached rows exist.
     */
    @Override
    public void onActivityCreated(Bundle b)
    {
        super.onActivityCreated(b);
        final DamDataStore gds = new DamDataStore(getActivity());
        gds.open();
        Cursor c = gds.queryAll();
        // Counts as connected only when an active network exists and reports isConnected.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
        if (isConnected && count==1) {
            String url = "https://www.newsfeed.example/dam_api/v1/dam_news/dam_new_data_list/";
            new FetchNewsTask().execute(url);
            count++;
        } else {
            // moveToNext being true means the cache has at least one row, but LoadCachedNewsTask
            // shows cards only with two or more; with exactly one cached row it ends by showing
            // the button instead.
            if(c!=null && c.moveToNext())
            {
                // Closed before the task starts because LoadCachedNewsTask opens its own
                // DamDataStore; close is reached again after this branch.
                gds.close();
                LoadCachedNewsTask lc = new LoadCachedNewsTask();
                lc.execute();
            }
            else
            {
                // No network pass and no cached rows: hide the cards and offer the retry button.
                c1.setVisibility(View.GONE);
                c2.setVisibility(View.GONE);
                c3.setVisibility(View.GONE);
                c4.setVisibility(View.GONE);

                vButton.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }
        // The cursor and store are closed on every branch before the method returns.
        c.close();
        gds.close();
    }
    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public NewsFragment()
    {

    }

    @Override
    public void onClick(View v)
    {
        // Uses the URL stored under "usa", falling back to the same endpoint onActivityCreated
        // uses; no limit stops overlapping fetches from repeated clicks.
        String url = preferences.getString("usa","https://www.newsfeed.example/dam_api/v1/dam_news/dam_new_data_list/");
        new FetchNewsTask().execute(url);
        count++;
    }

    /**
     * Downloads a JSON array from each given URL, replaces the cache table with its records, may
     * add graph rows, and collects every record into ItemList for display.
     */
    public class FetchNewsTask extends AsyncTask<String, String, String>
    {
        /**
         * Holds the most recent response body as read.
         */
        public String s ;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Cleared on the UI thread before doInBackground starts adding, so a new fetch never
            // shows records from an earlier load.
            ItemList.clear();
            if(progressBar!=null) {
                progressBar.setVisibility(View.VISIBLE);
                c1.setVisibility(View.GONE);
                c2.setVisibility(View.GONE);
                c3.setVisibility(View.GONE);
                c4.setVisibility(View.GONE);
                // INVISIBLE keeps the button's and text's layout space while the progress bar
                // shows, unlike GONE on the cards.
                vButton.setVisibility(View.INVISIBLE);
                text.setVisibility(View.INVISIBLE);
            }
        }
        @Override
        protected String doInBackground(String... urls)
        {
            try {
                // Opened once for the whole fetch; later calls to ds.open inside the record loop
                // reopen it after the delete closes the database.
                DamDataStore ds = new DamDataStore(getActivity());
                ds.open();
                // Records from every URL are added to the same ItemList; each parsed response
                // replaces the table's rows, and the graph flags below are reset for each URL.
                for (String url : urls)
                {
                    // Responses other than HTTP 200 are skipped without parsing, so the cache
                    // keeps its rows and nothing is added to ItemList.
                    HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
                    {
                        InputStream responseStream = urlConnection.getInputStream();
                        StringBuilder responseStrBuilder = new StringBuilder();
                        BufferedReader streamReader = null;
                        try {
                            String inputStr;
                            // Lines are joined without separators; JSON parsing still works
                            // because line breaks outside strings are only whitespace.
                            streamReader = new BufferedReader(new InputStreamReader(responseStream));
                            while ((inputStr = streamReader.readLine()) != null)
                                responseStrBuilder.append(inputStr);
                        } catch (IOException e) {
                            // A read error leaves a partial body, which then usually fails to
                            // parse below and ends the task in the outer catch.
                            e.printStackTrace();
                        } finally {
                            try {
                                if (streamReader != null)
                                    streamReader.close();
                            } catch (IOException ignored) {
                            }
                        }
                        s = responseStrBuilder.toString();
                        int i, position =    0, size;
                        // Throws if the body is not a JSON array; the outer catch then runs before
                        // the delete below, so the cached rows stay.
                        JSONArray jsonMainNode = new JSONArray(String.valueOf(s));
                        // The cached rows are removed only once a response has parsed, so afterwards
                        // the table holds only what this fetch writes, and a failed request keeps them.
                        try {
                            // Removes every row of cc_TB_GOBALL before the new records are
                            // written.
                            ds.database.delete("cc_TB_GOBALL", null, null);
                            ds.database.close();
                        }catch(SQLiteException e)
                        {
                            e.printStackTrace();
                        }
                        // Keeps the DATE of the newest cc_TB_GRAPH row, or stays empty when that
                        // table has no rows.
                        String lastentryid1="";
                        // Graph date taken from the first record and reused for every graph row
                        // written from this response.
                        String dt ="";
                        // b2: graph date not read yet, b3: new date differs from the last graph date,
                        // b4: b3 is still re-evaluated (until the first graph row is written)
                        boolean b2=true,b3=true,b4=true;
                        // Processes records in array order; record 0 therefore sets dt and goes
                        // only to the main table.
                        size = jsonMainNode.length();
                        for (i = 0; i < size; i++) {
                            // getString throws if a key is missing, which stops the loop: records
                            // handled before it stay both in the table and in ItemList.
                            JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                            String id = jsonChildNode.getString("id");
                            String f1 = jsonChildNode.getString("f1");
                            String f2 = jsonChildNode.getString("f2");
                            String f3 = jsonChildNode.getString("f3");
                            String f4 = jsonChildNode.getString("f4");
                            String f5 = jsonChildNode.getString("f5");
                            String f6= jsonChildNode.getString("f6");
                            String f7= jsonChildNode.getString("f7");
                            String f8= jsonChildNode.getString("f8");
                            String f9=jsonChildNode.getString("f9");
                            String f10 = jsonChildNode.getString("f10");
                            String f11 =jsonChildNode.getString("f11");
                            // Opened again for each record because ds.database was closed right after
                            // the delete above.
                            ds.open();
                            if(i==0){
                                // Takes the last ten characters of record 0's f3; for an f3 of
                                // length 25 that is characters 15 to 24, and an f3 shorter than
                                // ten characters throws, ending the fetch.
                                dt = f3.substring(f3.length()-10, f3.length());
                            }
                            // Queries the newest graph date until a row is found; while the graph
                            // table is empty it queries again for every record.
                            if(b2)
                            {
                                Cursor lastentryid = ds.database.rawQuery("SELECT DATE FROM cc_TB_GRAPH WHERE id = (SELECT MAX(id) FROM cc_TB_GRAPH)", null);
                                while (lastentryid.moveToNext()) {
                                    lastentryid1 = lastentryid.getString(0);
                                    b2=false;
                                }
                                lastentryid.close();
                            }
                            // Once a graph row has been written b4 is false, so b3 stays true for
                            // the rest of this response.
                            if(b3 && b4){
                                if(!lastentryid1.equals(dt)){
                                    b3=true;
                                }else{
                                    b3=false;
                                }
                            }

                            // Record 0 never goes to the graph table. If dt differs from the
                            // newest graph date, each record from index 1 on is written with date
                            // dt; for three records that is records 1 and 2. If the dates match,
                            // none are written.
                            if(i>0 && b3){
                                ds.insertGraphRow(f1, f2, f3, f8, f9, dt);
                                b4=false;
                            }
                            // Every parsed record goes to the cache table and to ItemList, in the
                            // same order.
                            ds.insertGobRow(id, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11);
                            position = ItemList.size();
                            ItemRecord item = new ItemRecord(id, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11);
                            ItemList.add(item);
                        }
                        // Closes the store after this URL's records are written.
                        ds.close();
                    }
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                String error = e.getMessage();
                operationStatus = true;
            }
            // Always returns null; onPostExecute works from ItemList, not from this value.
            return null;
        }
        @Override
        protected void onPostExecute(String s)
        {
            // The views below read indexes 0 and 1, so this branch needs at least two records.
            // Index 0 fills one column and index 1 fills the other.
            if(ItemList.size()>1)
            {
                // Shows the cards before the texts are filled; all of this runs on the UI thread.
                c1.setVisibility(View.VISIBLE);
                c2.setVisibility(View.VISIBLE);
                c3.setVisibility(View.VISIBLE);
                c4.setVisibility(View.VISIBLE);
                if(progressBar!=null) {
                    progressBar.setVisibility(View.GONE);
                    vButton.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);
                }
                // Record 1's f1 goes to textOne; record 0's f1 has no view.
                textOne.setText(ItemList.get(1).f1);
                String h2 = ItemList.get(1).f1;

                textTwo.setText(ItemList.get(0).f2);
                String b = ItemList.get(0).f2;

                textThree.setText(ItemList.get(1).f2);
                String u = ItemList.get(1).f2;

                textFour.setText(ItemList.get(0).f3);
                String v = ItemList.get(0).f3;

                textFive.setText(ItemList.get(1).f3);
                String w = ItemList.get(1).f3;

                textSix.setText(ItemList.get(0).f4);
                String x = ItemList.get(0).f4;

                textSeven.setText(ItemList.get(1).f4);
                String y = ItemList.get(1).f4;

                textEight.setText(ItemList.get(0).f5);
                String z = ItemList.get(0).f5;

                textNine.setText(ItemList.get(1).f5);
                String mm = ItemList.get(1).f5;

                textFourteen.setText(ItemList.get(0).f6);
                String nn = ItemList.get(0).f6;
                textFifteen.setText(ItemList.get(1).f6);
                String ss = ItemList.get(1).f6;
                textSixteen.setText(ItemList.get(0).f7);
                String bb = ItemList.get(0).f7;
                textSeventeen.setText(ItemList.get(1).f7);
                String dd = ItemList.get(1).f7;

                textTen.setText(ItemList.get(0).f8);
                String cc = ItemList.get(0).f8;
                textEleven.setText(ItemList.get(1).f8);
                String ww = ItemList.get(1).f8;
                textTwelve.setText(ItemList.get(0).f9);
                String zz = ItemList.get(0).f9;
                textThirteen.setText(ItemList.get(1).f9);
                String yy = ItemList.get(1).f9;

                textEighteen.setText(ItemList.get(0).f10);
                String xx = ItemList.get(0).f10;
                textNineteen.setText(ItemList.get(1).f10);
                String kk = ItemList.get(1).f10;
                textTwenty.setText(ItemList.get(0).f11);
                String hy = ItemList.get(0).f11;
                textTwentyOne.setText(ItemList.get(1).f11);
                String fg = ItemList.get(1).f11;
            }
            else
            {
                // Fewer than two records, from an empty array, a failed request or an error: show
                // the retry state.
                if(progressBar!=null)
                {
                    progressBar.setVisibility(View.GONE);
                    c1.setVisibility(View.GONE);
                    c2.setVisibility(View.GONE);
                    c3.setVisibility(View.GONE);
                    c4.setVisibility(View.GONE);
                    vButton.setVisibility(View.VISIBLE);
                    text.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Rebuilds ItemList from the cache table while offline, or whenever onActivityCreated finds
     * that count is no longer 1, then shows the same two-record layout as FetchNewsTask.
     */
    public class LoadCachedNewsTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute(){
            // Hides cards and text values while loading; the status text and button are not
            // changed here.
            c1.setVisibility(View.GONE);
            c2.setVisibility(View.GONE);
            c3.setVisibility(View.GONE);
            c4.setVisibility(View.GONE);
            textOne.setVisibility(View.INVISIBLE);
            textTwo.setVisibility(View.INVISIBLE);
            textThree.setVisibility(View.INVISIBLE);
            textFour.setVisibility(View.INVISIBLE);
            textFive.setVisibility(View.INVISIBLE);
            textSix.setVisibility(View.INVISIBLE);
            textSeven.setVisibility(View.INVISIBLE);
            textEight.setVisibility(View.INVISIBLE);
            textNine.setVisibility(View.INVISIBLE);
            textTen.setVisibility(View.INVISIBLE);
            textEleven.setVisibility(View.INVISIBLE);
            textTwelve.setVisibility(View.INVISIBLE);
            textThirteen.setVisibility(View.INVISIBLE);
            textFourteen.setVisibility(View.INVISIBLE);
            textFifteen.setVisibility(View.INVISIBLE);
            textSixteen.setVisibility(View.INVISIBLE);
            textSeventeen.setVisibility(View.INVISIBLE);
            textEighteen.setVisibility(View.INVISIBLE);
            textNineteen.setVisibility(View.INVISIBLE);
            textTwenty.setVisibility(View.INVISIBLE);
            textTwentyOne.setVisibility(View.INVISIBLE);
            if(progressBar!=null)
            {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        @Override
        protected String doInBackground(Void... params) {
            try {
                // Cleared on the background thread, unlike FetchNewsTask, which clears in
                // onPreExecute.
                ItemList.clear();
                DamDataStore ds1 = new DamDataStore(getActivity());
                ds1.open();
                // Reads every cached row in the order queryAll returns them.
                Cursor c = ds1.queryAll();
                while (c.moveToNext()) {
                        // Columns 1 to 12 become the twelve ItemRecord arguments in order; column
                        // 0 is not read.
                        String a = c.getString(1);
                        String b = c.getString(2);
                        String u = c.getString(3);
                        String v = c.getString(4);
                        String w = c.getString(5);
                        String x = c.getString(6);
                        String y= c.getString(7);
                        String z = c.getString(8);
                        String mm = c.getString(9);
                        String nn = c.getString(10);
                        String ss = c.getString(11);
                        String xx = c.getString(12);
                        ItemRecord item = new ItemRecord(a, b, u, v, w, x, y, z, mm, nn, ss, xx);
                        ItemList.add(item);
                }
                ds1.close();
                c.close();
                int ilen = ItemList.size();
            } catch (Exception e) {
                String error = e.getLocalizedMessage();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s)
        {
            // Reads indexes 0 and 1 like FetchNewsTask, so this branch needs two cached rows.
            if(ItemList.size()>1)
            {
                // Restores the cards and every text view that onPreExecute hid, then fills them in
                // the same pattern as FetchNewsTask.
                c1.setVisibility(View.VISIBLE);
                c2.setVisibility(View.VISIBLE);
                c3.setVisibility(View.VISIBLE);
                c4.setVisibility(View.VISIBLE);
                textOne.setVisibility(View.VISIBLE);
                textTwo.setVisibility(View.VISIBLE);
                textThree.setVisibility(View.VISIBLE);
                textFour.setVisibility(View.VISIBLE);
                textFive.setVisibility(View.VISIBLE);
                textSix.setVisibility(View.VISIBLE);
                textSeven.setVisibility(View.VISIBLE);
                textEight.setVisibility(View.VISIBLE);
                textNine.setVisibility(View.VISIBLE);
                textTen.setVisibility(View.VISIBLE);
                textEleven.setVisibility(View.VISIBLE);
                textTwelve.setVisibility(View.VISIBLE);
                textThirteen.setVisibility(View.VISIBLE);
                textFourteen.setVisibility(View.VISIBLE);
                textFifteen.setVisibility(View.VISIBLE);
                textSixteen.setVisibility(View.VISIBLE);
                textSeventeen.setVisibility(View.VISIBLE);
                textEighteen.setVisibility(View.VISIBLE);
                textNineteen.setVisibility(View.VISIBLE);
                textTwenty.setVisibility(View.VISIBLE);
                textTwentyOne.setVisibility(View.VISIBLE);
                // Same mapping as the fetch path: record 1's f1 goes to textOne and record 0's f1
                // is not shown.
                textOne.setText(ItemList.get(1).f1);
                String h2 = ItemList.get(1).f1;
                textTwo.setText(ItemList.get(0).f2);
                String b = ItemList.get(0).f2;
                textThree.setText(ItemList.get(1).f2);
                String u = ItemList.get(1).f2;
                textFour.setText(ItemList.get(0).f3);
                String v = ItemList.get(0).f3;
                textFive.setText(ItemList.get(1).f3);
                String w = ItemList.get(1).f3;
                textSix.setText(ItemList.get(0).f4);
                String x = ItemList.get(0).f4;
                textSeven.setText(ItemList.get(1).f4);
                String y = ItemList.get(1).f4;
                textEight.setText(ItemList.get(0).f5);
                String z = ItemList.get(0).f5;
                textNine.setText(ItemList.get(1).f5);
                String mm = ItemList.get(1).f5;
                textFourteen.setText(ItemList.get(0).f6);
                String nn = ItemList.get(0).f6;
                textFifteen.setText(ItemList.get(1).f6);
                String ss = ItemList.get(1).f6;
                textSixteen.setText(ItemList.get(0).f7);
                String bb = ItemList.get(0).f7;
                textSeventeen.setText(ItemList.get(1).f7);
                String oo = ItemList.get(1).f7;
                textTen.setText(ItemList.get(0).f8);
                String cc = ItemList.get(0).f8;
                textEleven.setText(ItemList.get(1).f8);
                String ww = ItemList.get(1).f8;
                textTwelve.setText(ItemList.get(0).f9);
                String zz = ItemList.get(0).f9;
                textThirteen.setText(ItemList.get(1).f9);
                String yy = ItemList.get(1).f9;
                textEighteen.setText(ItemList.get(0).f10);
                String xx = ItemList.get(0).f10;
                textNineteen.setText(ItemList.get(1).f10);
                String kk = ItemList.get(1).f10;
                textTwenty.setText(ItemList.get(0).f11);
                String hy = ItemList.get(0).f11;
                textTwentyOne.setText(ItemList.get(1).f11);
                String fg = ItemList.get(1).f11;
                // The status text and button are hidden only after a successful display.
                if(progressBar!=null) {
                    progressBar.setVisibility(View.GONE);
                    vButton.setVisibility(View.GONE);
                    text.setVisibility(View.GONE);
                }
            }
            else
            {
                // Fewer than two cached rows: hide the cards and show the retry button, which
                // starts a network fetch.
                if(progressBar!=null)
                {
                    progressBar.setVisibility(View.GONE);
                    c1.setVisibility(View.GONE);
                    c2.setVisibility(View.GONE);
                    c3.setVisibility(View.GONE);
                    c4.setVisibility(View.GONE);
                    vButton.setVisibility(View.VISIBLE);
                    text.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
