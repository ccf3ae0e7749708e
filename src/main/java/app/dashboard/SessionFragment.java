/*
 * Loads the rows returned by DamDataStore.queryAll into ItemRecord objects on a worker thread and
 * shows fields of rows 0 and 9 in 21 labels inside four cards. onCreateView binds the view fields
 * and sets the button's click handler. a(Bundle) then executes LoadItemsTask, whose onPreExecute
 * hides the content, whose doInBackground refills the items list, and whose onPostExecute either
 * fills the labels or shows the status text and button. The fragment and its inner task share the
 * view fields and both lists, so onCreateView must have run before a task starts.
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

public class SessionFragment extends Fragment {

    /**
     * Made visible with statusText when fewer than 10 rows load and hidden when the labels are
     * filled, in both cases only if progressBar is non-null.
     */
    public Button openButton;

    /**
     * Hidden with GONE while loading and shown again only when index 9 exists in visibleItems.
     */
    public CardView cardOne;
    public CardView cardTwo;
    public CardView cardThree;
    public CardView cardFour;

    public TextView statusText;

    /**
     * Each label shows one field from row 0 or row 9, and all of them are INVISIBLE during a load
     * so the card layout does not shift.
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
     * Filled on the worker thread by doInBackground and cleared there at the start of every load.
     */
    public ArrayList<ItemRecord> items = new ArrayList<>();
    /**
     * Begins as a separate empty list; once a load finishes its try block it refers to the same
     * object as items, so later changes to items show through it.
     */
    public ArrayList<ItemRecord> visibleItems = new ArrayList<>();

    public SessionFragment() {
        // Required empty public constructor
    }

    /**
     * Starts the load. a(Bundle) runs from onActivityCreated, so LoadItemsTask's onPreExecute finds
     * the card and label fields that onCreateView assigned.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        // mCalled is the base Fragment flag checked after lifecycle callbacks; this override sets
        // it itself and calls no super method.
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

        progressBar = view.findViewById(R.id.progress_bar);
        // findViewById infers its return type from the field it is assigned to, so no cast is
        // written; a view of another class with this id would fail with ClassCastException at the
        // assignment.
        statusText = view.findViewById(R.id.textView);
        openButton = view.findViewById(R.id.button);

        // Reloads home in the host: LandingActivity, or else MainActivity.
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loadHomeFragment is called on the result of g() after a cast to LandingActivity
                // when the instanceof test passes, and to MainActivity in every other case, where
                // a type that is neither would throw ClassCastException.
                if (g() instanceof LandingActivity) {
                    ((LandingActivity) g()).loadHomeFragment();
                } else {
                    ((MainActivity) g()).loadHomeFragment();
                }
            }
        });

        // Setting up the CardViews
        cardOne = view.findViewById(R.id.card1);
        cardTwo = view.findViewById(R.id.card2);
        cardThree = view.findViewById(R.id.card3);
        cardFour = view.findViewById(R.id.card4);

        labelOne = view.findViewById(R.id.one);
        labelTwo = view.findViewById(R.id.two);

        labelThree = view.findViewById(R.id.three);
        labelFour = view.findViewById(R.id.four);

        labelFive = view.findViewById(R.id.five);
        labelSix = view.findViewById(R.id.six);

        labelSeven = view.findViewById(R.id.seven);
        labelEight = view.findViewById(R.id.eight);

        labelNine = view.findViewById(R.id.nine);
        labelTen = view.findViewById(R.id.ten);

        labelEleven = view.findViewById(R.id.eleven);
        labelTwelve = view.findViewById(R.id.twelve);

        labelThirteen = view.findViewById(R.id.thirteen);
        labelFourteen = view.findViewById(R.id.fourteen);

        labelFifteen = view.findViewById(R.id.fifteen);
        labelSixteen = view.findViewById(R.id.sixteen);

        labelSeventeen = view.findViewById(R.id.seventeen);
        labelEighteen = view.findViewById(R.id.eighteen);

        labelNineteen = view.findViewById(R.id.nineteen);
        labelTwenty = view.findViewById(R.id.twenty);

        labelTwentyOne = view.findViewById(R.id.twentyone);

        return view;
    }

    /**
     * Each load needs a fresh instance because an AsyncTask executes once; doInBackground runs on
     * a worker thread between onPreExecute and onPostExecute, which both run on the main thread.
     */
    public class LoadItemsTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            // GONE removes the cards from layout, while INVISIBLE keeps each label's space; the
            // status text and button are not touched.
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
            // The progress bar is checked for null, unlike the cards and labels, which are used as
            // is.
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }


        }

        @Override
        protected String doInBackground(Void... params) {


            try {
                // Without this clear, a repeated load would append a second copy of the rows.
                items.clear();

                // The store is created from getContext() on the worker thread and opened before
                // the query.
                DamDataStore damDataStore = new DamDataStore(getContext());
                damDataStore.open();
                Cursor cursor = damDataStore.queryAll();

                // Column 0 is not read; columns 1 to 12 become the twelve string arguments of
                // ItemRecord, in column order.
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
                damDataStore.close();
                cursor.close();

                // No copy is made; visibleItems and items become one list.
                visibleItems = items;
                visibleItems.size();


            } catch (Exception ex) {
                // An exception at any step ends the load silently; visibleItems then still holds
                // its earlier list, the empty initial one on a first load or, on a later load, the
                // shared list with whatever rows were added before the failure.
                ex.getLocalizedMessage();
            }

            // Always null, so only the list size steers onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // A list with index 9 shows the cards and labels. A shorter one brings back the
            // status text and button.
            if (visibleItems.size() > 9) {

                // With 10 rows the indices run from 0 to 9, so get(9) and get(0) below succeed;
                // rows after index 9 are loaded but not shown.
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


                // For f2 to f11, each even-to-odd label pair takes row 0 then row 9, e.g.
                // labelEighteen gets row 0's f10 and labelNineteen row 9's f10. labelOne alone
                // shows row 9's f1. f6 and f7 go to labels Fourteen to Seventeen, f8 and f9 to Ten
                // to Thirteen.
                labelOne.setText(visibleItems.get(9).f1);
                labelTwo.setText(visibleItems.get(0).f2);
                labelThree.setText(visibleItems.get(9).f2);
                labelFour.setText(visibleItems.get(0).f3);
                labelFive.setText(visibleItems.get(9).f3);
                labelSix.setText(visibleItems.get(0).f4);
                labelSeven.setText(visibleItems.get(9).f4);
                labelEight.setText(visibleItems.get(0).f5);
                labelNine.setText(visibleItems.get(9).f5);
                labelFourteen.setText(visibleItems.get(0).f6);
                labelFifteen.setText(visibleItems.get(9).f6);
                labelSixteen.setText(visibleItems.get(0).f7);
                labelSeventeen.setText(visibleItems.get(9).f7);
                labelTen.setText(visibleItems.get(0).f8);
                labelEleven.setText(visibleItems.get(9).f8);
                labelTwelve.setText(visibleItems.get(0).f9);
                labelThirteen.setText(visibleItems.get(9).f9);
                labelEighteen.setText(visibleItems.get(0).f10);
                labelNineteen.setText(visibleItems.get(9).f10);
                labelTwenty.setText(visibleItems.get(0).f11);
                labelTwentyOne.setText(visibleItems.get(9).f11);


                // Hiding openButton and statusText depends on progressBar being present; without
                // it both keep their prior visibility.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    openButton.setVisibility(View.GONE);
                    statusText.setVisibility(View.GONE);
                }

            } else {


                // The labels stay INVISIBLE from onPreExecute; the cards are set to GONE again and
                // the status text and button appear, provided progressBar is non-null.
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
