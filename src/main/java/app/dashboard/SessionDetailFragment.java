/*
 * Reads the rows returned by DamDataStore.queryAll into ItemRecord objects on a worker thread,
 * then shows fields of two of those rows in 21 labels spread over four cards. onCreateView binds
 * every view field and wires the button. a(Bundle) then starts a LoadItemsTask: onPreExecute hides
 * the cards and labels, doInBackground refills the shared items list, and onPostExecute either
 * fills the labels from rows 0 and 12 or shows the status text and button. The views and both
 * lists are fields of the fragment that the inner task reads and writes, so the views must be
 * bound before a task is executed.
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

public class SessionDetailFragment extends Fragment {

    /**
     * Shown together with statusText by onPostExecute when fewer than 13 rows load, and hidden
     * when the labels are filled; both changes happen only if progressBar was found in the layout.
     */
    public Button openButton;

    /**
     * Set to GONE in onPreExecute so they take no layout space, and made visible again only when a
     * row at index 12 exists.
     */
    public CardView cardOne;
    public CardView cardTwo;
    public CardView cardThree;
    public CardView cardFour;

    public TextView statusText;

    /**
     * Filled by onPostExecute with fields from two loaded rows, and set INVISIBLE while a load
     * runs so they keep their place inside the cards.
     */
    public TextView labelOne;
    public TextView labelTwo;
    public TextView labelThree;
    public TextView labelFour;
    public TextView labelFive;
    public TextView labelSix;
    public TextView labelSeven;
    public TextView labelEight;
    public TextView labelNine;
    public TextView labelTen;
    public TextView labelEleven;
    public TextView labelTwelve;
    public TextView labelThirteen;
    public TextView labelFourteen;
    public TextView labelFifteen;
    public TextView labelSixteen;
    public TextView labelSeventeen;
    public TextView labelEighteen;
    public TextView labelNineteen;
    public TextView labelTwenty;
    public TextView labelTwentyOne;

    // Progress bar views

    public ProgressBar progressBar;

    /**
     * Written by doInBackground on a worker thread and read afterwards on the main thread by
     * onPostExecute.
     */
    public ArrayList<ItemRecord> items = new ArrayList<>();
    /**
     * Starts as its own empty list; after a load runs to the end of its try block it is the same
     * list object as items, so the clear at the start of a later load empties it too.
     */
    public ArrayList<ItemRecord> visibleItems = new ArrayList<>();

    public SessionDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Starts the load. a(Bundle) runs from onActivityCreated, after onCreateView has assigned the
     * card and label fields that LoadItemsTask touches in onPreExecute.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        // mCalled is the Fragment flag that the base class checks after a lifecycle callback; it
        // is set here directly and no super method is called.
        mCalled = true;

        // Load the stored rows in the background
        new LoadItemsTask().execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.dam_laypot_global, container, false);

        // Setting up the progress bar

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        statusText = (TextView) view.findViewById(R.id.textView);
        openButton = (Button) view.findViewById(R.id.button);

        // Reloads home in the host: LandingActivity, or else MainActivity.
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instanceof test picks which class the result of g() is cast to before
                // loadHomeFragment is called; anything that is not a LandingActivity is cast to
                // MainActivity, and a different type would throw ClassCastException here.
                if (g() instanceof LandingActivity) {
                    ((LandingActivity) g()).loadHomeFragment();
                } else {
                    ((MainActivity) g()).loadHomeFragment();
                }
            }
        });

        // Setting up the CardViews
        cardOne = (CardView) view.findViewById(R.id.card1);
        cardTwo = (CardView) view.findViewById(R.id.card2);
        cardThree = (CardView) view.findViewById(R.id.card3);
        cardFour = (CardView) view.findViewById(R.id.card4);

        // findViewById returns null for an id missing from dam_laypot_global, and the matching
        // setVisibility call in onPreExecute would then throw.
        labelOne = (TextView) view.findViewById(R.id.one);
        labelTwo = (TextView) view.findViewById(R.id.two);

        labelThree = (TextView) view.findViewById(R.id.three);
        labelFour = (TextView) view.findViewById(R.id.four);

        labelFive = (TextView) view.findViewById(R.id.five);
        labelSix = (TextView) view.findViewById(R.id.six);

        labelSeven = (TextView) view.findViewById(R.id.seven);
        labelEight = (TextView) view.findViewById(R.id.eight);

        labelNine = (TextView) view.findViewById(R.id.nine);
        labelTen = (TextView) view.findViewById(R.id.ten);

        labelEleven = (TextView) view.findViewById(R.id.eleven);
        labelTwelve = (TextView) view.findViewById(R.id.twelve);

        labelThirteen = (TextView) view.findViewById(R.id.thirteen);
        labelFourteen = (TextView) view.findViewById(R.id.fourteen);

        labelFifteen = (TextView) view.findViewById(R.id.fifteen);
        labelSixteen = (TextView) view.findViewById(R.id.sixteen);

        labelSeventeen = (TextView) view.findViewById(R.id.seventeen);
        labelEighteen = (TextView) view.findViewById(R.id.eighteen);

        labelNineteen = (TextView) view.findViewById(R.id.nineteen);
        labelTwenty = (TextView) view.findViewById(R.id.twenty);

        labelTwentyOne = (TextView) view.findViewById(R.id.twentyone);

        return view;
    }

    /**
     * An AsyncTask instance runs only once, so each load needs a new LoadItemsTask; onPreExecute
     * and onPostExecute run on the main thread around doInBackground on a worker thread, and the
     * three share state only through the outer fragment's fields.
     */
    public class LoadItemsTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            // Cards use GONE so they collapse, labels use INVISIBLE so they keep their space;
            // statusText and openButton are left as they were.
            cardOne.setVisibility(View.GONE);
            cardTwo.setVisibility(View.GONE);
            cardThree.setVisibility(View.GONE);
            cardFour.setVisibility(View.GONE);

            labelOne.setVisibility(View.INVISIBLE);
            labelTwo.setVisibility(View.INVISIBLE);
            labelThree.setVisibility(View.INVISIBLE);
            labelFour.setVisibility(View.INVISIBLE);
            labelFive.setVisibility(View.INVISIBLE);
            labelSix.setVisibility(View.INVISIBLE);
            labelSeven.setVisibility(View.INVISIBLE);
            labelEight.setVisibility(View.INVISIBLE);
            labelNine.setVisibility(View.INVISIBLE);
            labelTen.setVisibility(View.INVISIBLE);
            labelEleven.setVisibility(View.INVISIBLE);
            labelTwelve.setVisibility(View.INVISIBLE);
            labelThirteen.setVisibility(View.INVISIBLE);
            labelFourteen.setVisibility(View.INVISIBLE);
            labelFifteen.setVisibility(View.INVISIBLE);
            labelSixteen.setVisibility(View.INVISIBLE);
            labelSeventeen.setVisibility(View.INVISIBLE);
            labelEighteen.setVisibility(View.INVISIBLE);
            labelNineteen.setVisibility(View.INVISIBLE);
            labelTwenty.setVisibility(View.INVISIBLE);
            labelTwentyOne.setVisibility(View.INVISIBLE);
            // progressBar is the only view checked for null here; every card and label field is
            // used directly.
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }


        }

        @Override
        protected String doInBackground(Void... params) {


            try {
                // Clearing first stops a second load from appending its rows after those of the
                // first.
                items.clear();

                // getContext() is called on the worker thread, and the store is opened before
                // queryAll reads from it.
                DamDataStore damDataStore = new DamDataStore(getContext());
                damDataStore.open();
                Cursor cursor = damDataStore.queryAll();

                // Column 0 of each row is skipped; columns 1 to 12 are read as strings in order
                // and passed as the twelve ItemRecord constructor arguments.
                while (cursor.moveToNext()) {
                    String one = cursor.getString(1);
                    String two = cursor.getString(2);
                    String three = cursor.getString(3);
                    String four = cursor.getString(4);
                    String five = cursor.getString(5);
                    String six = cursor.getString(6);
                    String seven = cursor.getString(7);
                    String eight = cursor.getString(8);
                    String nine = cursor.getString(9);
                    String ten = cursor.getString(10);
                    String eleven = cursor.getString(11);
                    String twelve = cursor.getString(12);
                    ItemRecord item = new ItemRecord(one,two,three,four,five,six,seven,eight,nine,ten,eleven,twelve
                    );
                    items.add(item);

                }
                // By this point every row has been copied into items, so the store and cursor are
                // closed.
                damDataStore.close();
                cursor.close();

                // This assigns a reference rather than copying, which makes both fields name one
                // list.
                visibleItems = items;
                visibleItems.size();


            } catch (Exception ex) {
                // Any exception, including one from open or queryAll, ends the load without
                // rethrowing; visibleItems then keeps the list it held, which on a first load is
                // the empty list from the field initializer.
                ex.getLocalizedMessage();
            }

            // The result is always null, so onPostExecute decides only from the size of
            // visibleItems.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // A list with index 12 takes this branch and shows the cards and labels.
            if (visibleItems.size() > 12) {

                // Reached only with 13 or more rows: with 13 rows the indices run from 0 to 12, so
                // both get(0) and get(12) below succeed, and rows past 12 are never shown.
                cardOne.setVisibility(View.VISIBLE);
                cardTwo.setVisibility(View.VISIBLE);
                cardThree.setVisibility(View.VISIBLE);
                cardFour.setVisibility(View.VISIBLE);

                labelOne.setVisibility(View.VISIBLE);
                labelTwo.setVisibility(View.VISIBLE);
                labelThree.setVisibility(View.VISIBLE);
                labelFour.setVisibility(View.VISIBLE);
                labelFive.setVisibility(View.VISIBLE);
                labelSix.setVisibility(View.VISIBLE);
                labelSeven.setVisibility(View.VISIBLE);
                labelEight.setVisibility(View.VISIBLE);
                labelNine.setVisibility(View.VISIBLE);
                labelTen.setVisibility(View.VISIBLE);
                labelEleven.setVisibility(View.VISIBLE);
                labelTwelve.setVisibility(View.VISIBLE);
                labelThirteen.setVisibility(View.VISIBLE);
                labelFourteen.setVisibility(View.VISIBLE);
                labelFifteen.setVisibility(View.VISIBLE);
                labelSixteen.setVisibility(View.VISIBLE);
                labelSeventeen.setVisibility(View.VISIBLE);
                labelEighteen.setVisibility(View.VISIBLE);
                labelNineteen.setVisibility(View.VISIBLE);
                labelTwenty.setVisibility(View.VISIBLE);
                labelTwentyOne.setVisibility(View.VISIBLE);


                // For f2 to f11, the lower-numbered label of each pair gets row 0 and the next
                // gets row 12, for example labelTen gets row 0's f8 and labelEleven row 12's f8.
                // labelOne shows only row 12's f1. Fields f6 and f7 fill labels Fourteen to
                // Seventeen, while f8 and f9 fill Ten to Thirteen.
                labelOne.setText(visibleItems.get(12).f1);
                labelTwo.setText(visibleItems.get(0).f2);
                labelThree.setText(visibleItems.get(12).f2);
                labelFour.setText(visibleItems.get(0).f3);
                labelFive.setText(visibleItems.get(12).f3);
                labelSix.setText(visibleItems.get(0).f4);
                labelSeven.setText(visibleItems.get(12).f4);
                labelEight.setText(visibleItems.get(0).f5);
                labelNine.setText(visibleItems.get(12).f5);
                labelFourteen.setText(visibleItems.get(0).f6);
                labelFifteen.setText(visibleItems.get(12).f6);
                labelSixteen.setText(visibleItems.get(0).f7);
                labelSeventeen.setText(visibleItems.get(12).f7);
                labelTen.setText(visibleItems.get(0).f8);
                labelEleven.setText(visibleItems.get(12).f8);
                labelTwelve.setText(visibleItems.get(0).f9);
                labelThirteen.setText(visibleItems.get(12).f9);
                labelEighteen.setText(visibleItems.get(0).f10);
                labelNineteen.setText(visibleItems.get(12).f10);
                labelTwenty.setText(visibleItems.get(0).f11);
                labelTwentyOne.setText(visibleItems.get(12).f11);


                // openButton and statusText are hidden only inside this null check, so without a
                // progress bar they keep their earlier visibility next to the filled labels.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    openButton.setVisibility(View.GONE);
                    statusText.setVisibility(View.GONE);
                }

            } else {


                // Here the labels stay INVISIBLE from onPreExecute; the cards are hidden again and
                // the status text and button shown, but only when progressBar is non-null.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    cardOne.setVisibility(View.GONE);
                    cardTwo.setVisibility(View.GONE);
                    cardThree.setVisibility(View.GONE);
                    cardFour.setVisibility(View.GONE);

                    openButton.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                }

            }

        }
    }
}
