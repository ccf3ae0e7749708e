/*
 * Reads every stored item record on a worker thread and, on the main thread, fills four cards with
 * side-by-side fields of the first and fourth records, or shows a status line and a button that
 * calls the host's loadHomeFragment when fewer than four records exist. onCreateView binds the
 * progress bar, status text, button, four cards and twenty-one text views to public fields.
 * LoadAltCardsTask works only through those fields and through the items and shownItems lists. The
 * task's first step dereferences every card and text field, so the view must be created before a
 * task is started.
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

public class AltCardsFragment extends Fragment {

    /**
     * Refilled by every task run: it is cleared on the worker thread, then one ItemRecord per
     * cursor row is added in query order.
     */
    public ArrayList<ItemRecord> items  = new ArrayList<>();
    public ProgressBar progressBar;
    /**
     * The list onPostExecute reads. After a read that reaches the assignment it is the same list
     * object as items, so the next run's clear also empties it.
     */
    public ArrayList<ItemRecord> shownItems = new ArrayList<>();
    /**
     * textOne to textTwentyOne receive record values; statusText carries no data and is only shown
     * or hidden along with actionButton.
     */
    public TextView statusText,
            textOne,
            textTwo,
            textThree,
            textFour,
            textFive,
            textSix,
            textSeven,
            textEight,
            textNine,
            textTen,
            textEleven,
            textTwelve,
            textThirteen,
            textFourteen,
            textFifteen,
            textSixteen,
            textSeventeen,
            textEighteen,
            textNineteen,
            textTwenty,
            textTwentyOne;
    /**
     * Set to GONE before each load and made visible only when at least four records were read.
     */
    public CardView cardOne,
            cardTwo,
            cardThree,
            cardFour;

    /**
     * Shown with statusText when too few records are loaded; its click handler is set in
     * onCreateView.
     */
    public Button actionButton;

    public AltCardsFragment() {
    }

    @Override
    public void a(Bundle bundle) {
        // mCalled is set, then a new task is started on each call; a fresh instance is needed
        // because an AsyncTask can be executed only once.
        mCalled = true;
        new LoadAltCardsTask().execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, container only supplies layout parameters; the returned view is
        // not added to it here.
        View view = inflater.inflate(R.layout.dam_laypot_global, container, false);
        progressBar = view.findViewById(R.id.progress_bar);
        statusText = view.findViewById(R.id.textView);
        actionButton = view.findViewById(R.id.button);
        // Reloads home in the host: LandingActivity, or else MainActivity.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any host that is not a LandingActivity is cast to MainActivity, so a third host
                // type would fail with ClassCastException on click.
                if (g() instanceof LandingActivity) {
                    ((LandingActivity) g()).loadHomeFragment();
                } else {
                    ((MainActivity)g()).loadHomeFragment();
                }
            }
        });
        // These lookups have to come before any task run: onPreExecute and onPostExecute call
        // setVisibility on every card and text field, and only progressBar is checked for null.
        cardOne = (CardView)view.findViewById(R.id.card1);
        cardTwo = (CardView)view.findViewById(R.id.card2);
        cardThree = (CardView)view.findViewById(R.id.card3);
        cardFour = (CardView)view.findViewById(R.id.card4);
        textOne = (TextView)view.findViewById(R.id.one);
        textTwo = (TextView)view.findViewById(R.id.two);
        textThree = (TextView)view.findViewById(R.id.three);
        textFour = (TextView)view.findViewById(R.id.four);
        textFive = (TextView)view.findViewById(R.id.five);
        textSix = (TextView)view.findViewById(R.id.six);
        textSeven = (TextView)view.findViewById(R.id.seven);
        textEight = (TextView)view.findViewById(R.id.eight);
        textNine = (TextView)view.findViewById(R.id.nine);
        textTen = (TextView)view.findViewById(R.id.ten);
        textEleven = (TextView)view.findViewById(R.id.eleven);
        textTwelve = (TextView)view.findViewById(R.id.twelve);
        textThirteen = (TextView)view.findViewById(R.id.thirteen);
        textFourteen = (TextView)view.findViewById(R.id.fourteen);
        textFifteen = (TextView)view.findViewById(R.id.fifteen);
        textSixteen = (TextView)view.findViewById(R.id.sixteen);
        textSeventeen = (TextView)view.findViewById(R.id.seventeen);
        textEighteen = (TextView)view.findViewById(R.id.eighteen);
        textNineteen = (TextView)view.findViewById(R.id.nineteen);
        textTwenty = (TextView)view.findViewById(R.id.twenty);
        textTwentyOne = (TextView)view.findViewById(R.id.twentyone);
        return view;
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread;
     * the String result is always null and only marks that loading ended.
     */
    public class LoadAltCardsTask extends AsyncTask<Void, Void, String> {

        @Override
        public void onPreExecute() {
            // Cards collapse with GONE and take no space, while the text views use INVISIBLE and
            // keep their place until onPostExecute decides.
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
            // A null progressBar is tolerated here; in onPostExecute the same check also decides
            // whether the status text and button change.
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public String doInBackground(Void... params) {

            try {

                // Cleared first so rows from an earlier run are not counted again toward the
                // four-record threshold.
                items.clear();


                // A new store object is opened for each run, on the worker thread, using the
                // fragment's current context.
                DamDataStore store = new DamDataStore(getContext());
                store.open();
                Cursor cursor = store.queryAll();

                String column0,
                        column1,
                        column2,
                        column3,
                        column4,
                        column5,
                        column6,
                        column7,
                        column8,
                        column9,
                        column10,
                        column11;

                // Each row becomes one record: cursor columns 1 to 12 fill the twelve constructor
                // arguments in order, and column 0 is never read. An empty cursor leaves items
                // empty, which later selects the status-text branch.
                while (cursor.moveToNext()){

                    column0 = cursor.getString(1);
                    column1 = cursor.getString(2);
                    column2 = cursor.getString(3);
                    column3 = cursor.getString(4);
                    column4 = cursor.getString(5);
                    column5 = cursor.getString(6);
                    column6 = cursor.getString(7);
                    column7 = cursor.getString(8);
                    column8 = cursor.getString(9);
                    column9 = cursor.getString(10);
                    column10 = cursor.getString(11);
                    column11 = cursor.getString(12);

                    ItemRecord record = new ItemRecord(column0, column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11);
                    items.add(record);
                }

                store.close();
                cursor.close();
                // Assigned only after the loop, so onPostExecute sees the list holding this run's
                // rows.
                shownItems = items;
                shownItems.size();


            }catch (Exception e){
                // Any exception ends the read and is not rethrown. The task still returns null,
                // and onPostExecute decides from whatever shownItems refers to, for example the
                // initial empty list when the very first run fails before the assignment.
                e.getLocalizedMessage();
            }

            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // Runs on the main thread after doInBackground. The null result s is unused; only the
            // list size chooses between the cards (index 3 needs four records) and the status text
            // with the button.
            if (shownItems.size() > 3){
                // Only two records are displayed, index 0 and index 3; with 6 records, indexes 1,
                // 2, 4 and 5 are read but never shown.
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
                // textOne has no partner and shows f1 of record 3 alone; record 0's f1 is not
                // displayed. From textTwo on, views go in pairs, record 0 then record 3 for the
                // same field: textFour shows f3 of record 0 and textFive shows f3 of record 3.
                textOne.setText(shownItems.get(3).f1);
                String categoryOne = shownItems.get(3).f1;
                textTwo.setText(shownItems.get(0).f2);
                String nameOne = shownItems.get(0).f2;
                textThree.setText(shownItems.get(3).f2);
                String nameTwo = shownItems.get(3).f2;
                textFour.setText(shownItems.get(0).f3);
                String sizeOne = shownItems.get(0).f3;
                textFive.setText(shownItems.get(3).f3);
                String sizeTwo = shownItems.get(3).f3;
                textSix.setText(shownItems.get(0).f4);
                String priceOne = shownItems.get(0).f4;
                textSeven.setText(shownItems.get(3).f4);
                String priceTwo = shownItems.get(3).f4;
                textEight.setText(shownItems.get(0).f5);
                String stockOne = shownItems.get(0).f5;
                textNine.setText(shownItems.get(3).f5);
                String stockTwo = shownItems.get(3).f5;
                // Views are filled by row pair, not in field order. textTen to textThirteen take
                // f8 and f9, and textFourteen to textSeventeen take f6 and f7.
                // Renumber views and fields together.
                textFourteen.setText(shownItems.get(0).f6);
                String soldOne = shownItems.get(0).f6;
                textFifteen.setText(shownItems.get(3).f6);
                String soldTwo = shownItems.get(3).f6;
                textSixteen.setText(shownItems.get(0).f7);
                String totalsalesOne = shownItems.get(0).f7;
                textSeventeen.setText(shownItems.get(3).f7);
                String totalsalesTwo = shownItems.get(3).f7;
                textTen.setText(shownItems.get(0).f8);
                String dateModifiedOne = shownItems.get(0).f8;
                textEleven.setText(shownItems.get(3).f8);
                String dateModifiedTwo = shownItems.get(3).f8;
                textTwelve.setText(shownItems.get(0).f9);
                String dateCreatedOne = shownItems.get(0).f9;
                textThirteen.setText(shownItems.get(3).f9);
                String dateCreatedTwo = shownItems.get(3).f9;

                // f10 and f11 follow the same pairing: textEighteen and textTwenty take record 0,
                // and textNineteen and textTwentyOne take record 3.
                textEighteen.setText(shownItems.get(0).f10);
                String boughtPriceOne = shownItems.get(0).f10;
                textNineteen.setText(shownItems.get(3).f10);
                String boughtPriceTwo = shownItems.get(3).f10;
                textTwenty.setText(shownItems.get(0).f11);
                String grossPriceOne = shownItems.get(0).f11;
                textTwentyOne.setText(shownItems.get(3).f11);
                String grossPriceTwo = shownItems.get(3).f11;


                // Hiding the status text and button depends on progressBar being non-null;
                // otherwise they keep the visibility the layout gives them.
                if (progressBar != null){
                    progressBar.setVisibility(View.GONE);
                    actionButton.setVisibility(View.GONE);
                    statusText.setVisibility(View.GONE);
                }
            }else if (progressBar != null){
                progressBar.setVisibility(View.GONE);
                cardOne.setVisibility(View.GONE);
                cardTwo.setVisibility(View.GONE);
                cardThree.setVisibility(View.GONE);
                cardFour.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
            }
        }
    }

}
