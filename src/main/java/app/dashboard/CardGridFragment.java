/*
 * Shows fields of two database rows in a grid of four cards and twenty-one text views, with a
 * loading state and a retry state around them. onCreateView inflates the layout and keeps every
 * view in a field, and onActivityCreated then starts LoadItemsTask. Its onPreExecute hides the
 * content and shows the progress bar, and its doInBackground reads every row of the data store
 * into loadedItems on a worker thread and points visibleItems at that list. onPostExecute fills
 * the views from records 0 and 11 when at least twelve records exist, and otherwise shows the
 * retry button and status text.
 */
package app.dashboard;

import android.database.Cursor;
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

import app.storage.DamDataStore;
import app.storage.ItemRecord;

import hemanth.com.dam.LandingActivity;
import hemanth.com.dam.MainActivity;
import hemanth.com.dam.R;

import java.util.ArrayList;

/**
 * Card-based layout filled from two records of the data store.
 */
public class CardGridFragment extends Fragment {


    /**
     * The cards are GONE while loading and on the retry path, so they take no room then, and
     * VISIBLE only when records are shown.
     */
    public CardView cardOne;
    public CardView cardTwo;
    public CardView cardThree;
    public CardView cardFour;
    /**
     * Each text view is INVISIBLE while loading, keeping its space in the layout, and turns
     * VISIBLE with text only on the data path; on the retry path it stays invisible.
     */
    public TextView textOne;
    public TextView textTwo;
    public TextView textThree;
    public TextView textFour;
    public TextView textFive;
    public TextView textSix;
    public TextView textSeven;
    public TextView textEight;
    public TextView textNine;
    public TextView textTen;
    public TextView textEleven;
    public TextView textTwelve;
    public TextView textThirteen;
    public TextView textFourteen;
    public TextView textFifteen;
    public TextView textSixteen;
    public TextView textSeventeen;
    public TextView textEighteen;
    public TextView textNineteen;
    public TextView textTwenty;
    public TextView textTwentyOne;

    /**
     * These three views switch between the loading, data and retry states, and every change to
     * them depends on progressBar alone being non-null.
     */
    public ProgressBar progressBar;
    public TextView statusText;
    public Button retryButton;

    /**
     * Emptied and refilled by every run of LoadItemsTask on its worker thread, holding one
     * ItemRecord per cursor row in cursor order.
     */
    public ArrayList<ItemRecord> loadedItems = new ArrayList<>();
    /**
     * Begins as a separate empty list. Once a load reaches the end of the try block it is the very
     * list held by loadedItems, so clearing either empties both. A load that throws earlier leaves
     * it as it was, which on the first run means zero records and the retry state.
     */
    public ArrayList<ItemRecord> visibleItems = new ArrayList<>();

    /**
     * onCreateView has already bound the view fields by the time this runs, and onPreExecute needs
     * them at once; every call starts a new task that rereads the whole store.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new LoadItemsTask().execute();

    }

    /**
     * AsyncTask calls onPreExecute on the UI thread, doInBackground on a worker thread, and
     * onPostExecute on the UI thread with doInBackground's return value. Views are touched only in
     * the first and last of these; the worker step touches only the two lists.
     */
    public class LoadItemsTask extends AsyncTask<Void, Void, String> {
        @Override
        public String doInBackground(Void... params) {
            // An exception from opening, querying or reading jumps past the visibleItems
            // assignment; rows already read stay in loadedItems, while onPostExecute looks only at
            // visibleItems.
            try {
                // read the rows from the database
                loadedItems.clear();
                DamDataStore dStore = new DamDataStore(getContext());
                dStore.open();
                Cursor cursor = dStore.queryAll();

                // The cursor begins before the first row, so each moveToNext moves onto the next
                // row and returns false after the last; with no rows loadedItems stays empty.
                while (cursor.moveToNext()) {
                    // Column 0 is skipped; columns 1 to 12 are read as strings and handed to the
                    // ItemRecord constructor in that order.
                    String col1 = cursor.getString(1);
                    String col2 = cursor.getString(2);
                    String col3 = cursor.getString(3);
                    String col4 = cursor.getString(4);
                    String col5 = cursor.getString(5);
                    String col6 = cursor.getString(6);
                    String col7 = cursor.getString(7);
                    String col8 = cursor.getString(8);
                    String col9 = cursor.getString(9);
                    String col10 = cursor.getString(10);
                    String col11 = cursor.getString(11);
                    String col12 = cursor.getString(12);

                    ItemRecord record = new ItemRecord(col1, col2, col3, col4, col5, col6, col7, col8, col9, col10, col11, col12);
                    loadedItems.add(record);
                }
                // Closing the store and the cursor happens only when the loop ends without an
                // exception.
                dStore.close();
                cursor.close();

                // the shown items are the loaded list itself
                visibleItems = loadedItems;
                int qty = visibleItems.size();
            } catch (Exception ex) {
               ex.getLocalizedMessage();
            }
            // The result is always null, and onPostExecute ignores its argument.
            return null;
        }

        /**
         * Switches the screen to the loading state before the read begins, which also hides
         * content from an earlier run.
         */
        @Override
        public void onPreExecute() {
            cardOne.setVisibility(View.GONE);
            cardTwo.setVisibility(View.GONE);
            cardThree.setVisibility(View.GONE);
            cardFour.setVisibility(View.GONE);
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
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        /**
         * With exactly twelve rows the size of 12 passes the test and the last row, index 11, is
         * paired with the first; with eleven rows the test fails. Rows 1 to 10 and any past index
         * 11 are loaded but never shown.
         */
        @Override
        public void onPostExecute(String result) {
            // This branch reads indexes 0 and 11, so it is taken only with at least twelve
            // records; fewer show the retry state.
            if (visibleItems.size() > 11) {
                // Every card and text view becomes visible before any text is set; both steps
                // happen in this single UI-thread call, so nothing is redrawn between them.
                cardOne.setVisibility(View.VISIBLE);
                cardTwo.setVisibility(View.VISIBLE);
                cardThree.setVisibility(View.VISIBLE);
                cardFour.setVisibility(View.VISIBLE);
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

                // fields of record 0 and record 11
                textOne.setText(visibleItems.get(11).f1);
                // Record 11 feeds textOne and the odd views from textThree to textTwentyOne.
                // Record 0 feeds the even views from textTwo to textTwenty. f1 of record 0 and
                // the id of either record are not shown.
                String t1 = visibleItems.get(11).f1;
                textTwo.setText(visibleItems.get(0).f2);
                String t2 = visibleItems.get(0).f2;
                textThree.setText(visibleItems.get(11).f2);
                String t3 = visibleItems.get(11).f2;
                textFour.setText(visibleItems.get(0).f3);
                String t4 = visibleItems.get(0).f3;
                textFive.setText(visibleItems.get(11).f3);
                String t5 = visibleItems.get(11).f3;
                textSix.setText(visibleItems.get(0).f4);
                String t6 = visibleItems.get(0).f4;
                textSeven.setText(visibleItems.get(11).f4);
                String t7 = visibleItems.get(11).f4;
                textEight.setText(visibleItems.get(0).f5);
                String t8 =visibleItems.get(0).f5;
                textNine.setText(visibleItems.get(11).f5);
                String t9 = visibleItems.get(11).f5;
                // The pairs are not in field order. textFourteen and textFifteen take f6, and
                // textSixteen and textSeventeen take f7, while textTen and textEleven take
                // f8. For example, textTen shows f8 of record 0.
                textFourteen.setText(visibleItems.get(0).f6);
                String t14 = visibleItems.get(0).f6;
                textFifteen.setText(visibleItems.get(11).f6);
                String t15 = visibleItems.get(11).f6;
                textSixteen.setText(visibleItems.get(0).f7);
                String t16 = visibleItems.get(0).f7;
                textSeventeen.setText(visibleItems.get(11).f7);
                String t17 = visibleItems.get(11).f7;
                textTen.setText(visibleItems.get(0).f8);
                String t10 = visibleItems.get(0).f8;
                textEleven.setText(visibleItems.get(11).f8);
                String t11 = visibleItems.get(11).f8;
                textTwelve.setText(visibleItems.get(0).f9);
                String t12 = visibleItems.get(0).f9;
                textThirteen.setText(visibleItems.get(11).f9);
                String t13 = visibleItems.get(11).f9;
                // The final two pairs go back to field order: f10 fills textEighteen and
                // textNineteen, and f11 fills textTwenty and textTwentyOne.
                textEighteen.setText(visibleItems.get(0).f10);
                String t18 = visibleItems.get(0).f10;
                textNineteen.setText(visibleItems.get(11).f10);
                String t19 = visibleItems.get(11).f10;
                textTwenty.setText(visibleItems.get(0).f11);
                String t20 = visibleItems.get(0).f11;
                textTwentyOne.setText(visibleItems.get(11).f11);
                String t21 = visibleItems.get(11).f11;

                // The same guard hides the retry button and status text, so with a null
                // progressBar those two keep whatever state the layout or an earlier run gave
                // them.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    retryButton.setVisibility(View.GONE);
                    statusText.setVisibility(View.GONE);
                }
            } else {
                // onPreExecute has already set the cards GONE and the text views INVISIBLE, so
                // this branch mostly replaces the progress bar with the retry button and status
                // text; with a null progressBar it changes nothing.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    cardOne.setVisibility(View.GONE);
                    cardTwo.setVisibility(View.GONE);
                    cardThree.setVisibility(View.GONE);
                    cardFour.setVisibility(View.GONE);
                    retryButton.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Inflates the layout without attaching it to the container, because the fragment manager
     * attaches the returned view, and keeps each child view in its field for the task callbacks.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.dam_laypot_global, container, false);
        // The button id must exist in the layout, since retryButton receives its listener just
        // below; a missing progress_bar only makes the task leave these three views alone.
        progressBar = v.findViewById(R.id.progress_bar);
        statusText = v.findViewById(R.id.textView);
        retryButton = v.findViewById(R.id.button);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry asks the host, LandingActivity or MainActivity, to load the home fragment
                // instead of rerunning this task.
                if (getActivity() instanceof LandingActivity) {
                    ((LandingActivity) getActivity()).loadHomeFragment();
                } else {
                    // A host that is not a LandingActivity is always cast to MainActivity.
                    MainActivity ma = (MainActivity) getActivity();
                    ma.loadHomeFragment();
                }
            }
        });

        // Cards card1 to card4 and text views one to twentyone are bound in order; what each view
        // shows is set by the field onPostExecute gives it, not by its position here.
        cardOne = v.findViewById(R.id.card1);
        cardTwo = v.findViewById(R.id.card2);
        cardThree = v.findViewById(R.id.card3);
        cardFour = v.findViewById(R.id.card4);
        textOne = v.findViewById(R.id.one);
        textTwo = v.findViewById(R.id.two);
        textThree = v.findViewById(R.id.three);
        textFour = v.findViewById(R.id.four);
        textFive = v.findViewById(R.id.five);
        textSix = v.findViewById(R.id.six);
        textSeven = v.findViewById(R.id.seven);
        textEight = v.findViewById(R.id.eight);
        textNine = v.findViewById(R.id.nine);
        textTen = v.findViewById(R.id.ten);
        textEleven = v.findViewById(R.id.eleven);
        textTwelve = v.findViewById(R.id.twelve);
        textThirteen = v.findViewById(R.id.thirteen);
        textFourteen = v.findViewById(R.id.fourteen);
        textFifteen = v.findViewById(R.id.fifteen);
        textSixteen = v.findViewById(R.id.sixteen);
        textSeventeen = v.findViewById(R.id.seventeen);
        textEighteen = v.findViewById(R.id.eighteen);
        textNineteen = v.findViewById(R.id.nineteen);
        textTwenty = v.findViewById(R.id.twenty);
        textTwentyOne = v.findViewById(R.id.twentyone);

        return v;
    }
}
