/*
 * Loads every stored row on a background thread and then shows fields from two of the loaded
 * records side by side in twenty-one text views, or a retry state when too few rows exist. Calling
 * a starts GridLoadTask. Its onPreExecute hides the cards and text, doInBackground reads all rows
 * from DamDataStore into ItemRecord objects in entries, and onPostExecute shows records 0 and 10
 * or falls back to the retry button. The view fields are shared between onCreateView, which binds
 * them, and the task, which toggles them, so they must be bound before the task starts.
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
 * Keeps view references and both record lists as public fields, so the inner GridLoadTask reads
 * and writes them directly; each call to onCreateView rebinds the view fields to the newly
 * inflated view.
 */
public class EntryGridFragment extends Fragment {

    /**
     * Checked for null before each use in the task; refreshButton and statusText change visibility
     * only inside those same checks.
     */
    public ProgressBar progressBar;

    /**
     * Bound to R.id.textView; shown with refreshButton in the retry state and hidden once two
     * records are displayed.
     */
    public TextView statusText;

    /**
     * The four cards are GONE while loading and in the retry state, and visible only when enough
     * records exist.
     */
    public CardView cardOne;

    public CardView cardTwo;

    public CardView cardThree;

    public CardView cardFour;

    /**
     * Made INVISIBLE while loading so they keep their layout space; the number in each name
     * follows its view id, not the record field it shows.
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
     * Filled on the worker thread by doInBackground and cleared at the start of each load, so
     * repeated loads do not append duplicate rows.
     */
    public ArrayList<ItemRecord> entries;

    /**
     * Read by onPostExecute to decide what to show; after a completed load it is the same list
     * object as entries, so clearing entries also empties it.
     */
    public ArrayList<ItemRecord> shownEntries;

    /**
     * Visible only in the retry state; a click reloads the host's home fragment rather than
     * rerunning the task.
     */
    public Button refreshButton;

    /**
     * Both lists start empty, so if the load never reaches the assignment to shownEntries,
     * onPostExecute sees size zero and shows the retry state.
     */
    public EntryGridFragment() {
        this.entries = new ArrayList<>();
        this.shownEntries = new ArrayList<>();
    }

    /**
     * execute() runs onPreExecute at once on the calling thread, and that method dereferences
     * every card and text field without a null check, so onCreateView must already have bound them
     * when a is called.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        GridLoadTask loadTask = new GridLoadTask();
        loadTask.execute();

    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to container
     * itself.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dam_laypot_global, container,
                false);

        // These three views form the loading and retry states that GridLoadTask switches between.
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        this.statusText = (TextView) view.findViewById(R.id.textView);
        this.refreshButton = (Button) view.findViewById(R.id.button);

        // Reloads home in the host: LandingActivity, or else MainActivity.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any result of g() that is not a LandingActivity is cast to MainActivity, so the
                // host must be one of those two types.
                if (g() instanceof LandingActivity) {
                    ((LandingActivity) g()).loadHomeFragment();
                } else {
                    ((MainActivity) g()).loadHomeFragment();
                }
            }


        });


        //cards
        this.cardOne = (CardView) view.findViewById(R.id.card1);
        this.cardTwo = (CardView) view.findViewById(R.id.card2);
        this.cardThree = (CardView) view.findViewById(R.id.card3);
        this.cardFour = (CardView) view.findViewById(R.id.card4);

        //text
        this.textOne = (TextView) view.findViewById(R.id.one);
        // Ids one through twentyone bind to textOne through textTwentyOne in order; onPostExecute,
        // not this binding, decides which record field each one shows.
        this.textTwo = (TextView) view.findViewById(R.id.two);
        this.textThree = (TextView) view.findViewById(R.id.three);
        this.textFour = (TextView) view.findViewById(R.id.four);
        this.textFive = (TextView) view.findViewById(R.id.five);
        this.textSix = (TextView) view.findViewById(R.id.six);
        this.textSeven = (TextView) view.findViewById(R.id.seven);
        this.textEight = (TextView) view.findViewById(R.id.eight);
        this.textNine = (TextView) view.findViewById(R.id.nine);
        this.textTen = (TextView) view.findViewById(R.id.ten);
        this.textEleven = (TextView) view.findViewById(R.id.eleven);
        this.textTwelve = (TextView) view.findViewById(R.id.twelve);
        this.textThirteen = (TextView) view.findViewById(R.id.thirteen);
        this.textFourteen = (TextView) view.findViewById(R.id.fourteen);
        this.textFifteen = (TextView) view.findViewById(R.id.fifteen);
        this.textSixteen = (TextView) view.findViewById(R.id.sixteen);
        this.textSeventeen = (TextView) view.findViewById(R.id.seventeen);
        this.textEighteen = (TextView) view.findViewById(R.id.eighteen);
        this.textNineteen = (TextView) view.findViewById(R.id.nineteen);
        this.textTwenty = (TextView) view.findViewById(R.id.twenty);
        this.textTwentyOne = (TextView) view.findViewById(R.id.twentyone);

        return view;
    }

    /**
     * Runs onPreExecute and onPostExecute on the main thread and doInBackground on a worker
     * thread, and onPostExecute reads the lists only after doInBackground has returned.
     */
    public class GridLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            // GONE removes the cards from layout, while the text views below use INVISIBLE and
            // keep their space.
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

            // statusText and refreshButton are left as they are here, so on a first load they
            // appear as the layout defines them.
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Returns null and passes its outcome only through the entries and shownEntries fields.
         */
        @Override
        public Void doInBackground(Void... voids) {

            try {

                entries.clear();
                // getContext() is called on the worker thread; the store is opened before queryAll
                // and closed after the loop.
                DamDataStore store = new DamDataStore(getContext());
                store.open();
                Cursor cursor = store.queryAll();

                // The cursor starts before the first row, so moveToNext visits each row once and
                // the loop body never runs on an empty result.
                while (cursor.moveToNext()) {

                    // Column 0 is skipped; columns 1 to 12 are read by position and passed to
                    // ItemRecord in that order, so the query's column order must match the
                    // constructor's parameter order.
                    final String keyOne = cursor.getString(1);

                    final String keyTwo = cursor.getString(2);

                    final String keyThree = cursor.getString(3);

                    final String keyFour = cursor.getString(4);

                    final String keyFive = cursor.getString(5);

                    final String keySix = cursor.getString(6);

                    final String keySeven = cursor.getString(7);

                    final String keyEight = cursor.getString(8);

                    final String keyNine = cursor.getString(9);

                    final String keyTen = cursor.getString(10);

                    final String keyEleven = cursor.getString(11);

                    final String keyTwelve = cursor.getString(12);

                    final ItemRecord ir = new ItemRecord(keyOne, keyTwo, keyThree, keyFour,
                            keyFive, keySix, keySeven, keyEight, keyNine, keyTen,
                            keyEleven, keyTwelve);
                    entries.add(ir);
                }

                store.close();
                cursor.close();

                // Assigned only after the loop completes; until the first completed load,
                // shownEntries remains the empty list from the constructor.
                shownEntries = entries;

                shownEntries.size();
            } catch (Exception e) {
                // An exception from opening, querying or reading is caught here and the task still
                // completes, so onPostExecute decides from whatever shownEntries then holds.
                e.getLocalizedMessage();
            }
            return null;
        }

        /**
         * Shows two records when there are enough, otherwise switches to the retry state.
         */
        @Override
        public void onPostExecute(Void unused) {

            // Fewer than the eleven entries read below are routed to the retry state here.
            if (shownEntries.size() > 10) {

                // j = 10 picks the eleventh record and i = 0 the first. With 15 records, records 0
                // and 10 are shown; records 1 to 9 and 11 to 14 are loaded but not displayed.
                int j = 10;
                int i = 0;

                // Cards and all twenty-one text views are made visible before they are filled.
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


                // Fields are shown in pairs, record i then record j. f1 comes only from j, and
                // id is never shown.
                textOne.setText(shownEntries.get(j).f1);
                String one = (shownEntries.get(j).f1);
                textTwo.setText(shownEntries.get(i).f2);
                String two = shownEntries.get(i).f2;

                textThree.setText(shownEntries.get(j).f2);
                String three = shownEntries.get(j).f2;
                textFour.setText(shownEntries.get(i).f3);
                String four = shownEntries.get(i).f3;

                textFive.setText(shownEntries.get(j).f3);
                String five = shownEntries.get(j).f3;
                textSix.setText(shownEntries.get(i).f4);
                String six = shownEntries.get(i).f4;

                textSeven.setText(shownEntries.get(j).f4);
                String seven = shownEntries.get(j).f4;
                textEight.setText(shownEntries.get(i).f5);
                String eight = shownEntries.get(i).f5;

                textNine.setText(shownEntries.get(j).f5);
                String nine = shownEntries.get(j).f5;
                // Text views are not filled in numeric order. textFourteen to textSeventeen take
                // f6 and f7, and textTen to textThirteen take f8 and f9.
                textFourteen.setText(shownEntries.get(i).f6);
                String fourteen = shownEntries.get(i).f6;

                textFifteen.setText(shownEntries.get(j).f6);
                String fifteen = shownEntries.get(j).f6;
                textSixteen.setText(shownEntries.get(i).f7);
                String sixteen = shownEntries.get(i).f7;

                textSeventeen.setText(shownEntries.get(j).f7);
                String seventeen = shownEntries.get(j).f7;
                textTen.setText(shownEntries.get(i).f8);
                String ten = shownEntries.get(i).f8;

                textEleven.setText(shownEntries.get(j).f8);
                String eleven = shownEntries.get(j).f8;
                textTwelve.setText(shownEntries.get(i).f9);
                String twelve = shownEntries.get(i).f9;

                textThirteen.setText(shownEntries.get(j).f9);
                String thirteen = shownEntries.get(j).f9;
                // f10 and f11 go to textEighteen through textTwentyOne, after the out-of-order f6
                // to f9 block.
                textEighteen.setText(shownEntries.get(i).f10);
                String eighteen = shownEntries.get(i).f10;

                textNineteen.setText(shownEntries.get(j).f10);
                String nineteen = shownEntries.get(j).f10;
                textTwenty.setText(shownEntries.get(i).f11);
                String twenty = shownEntries.get(i).f11;

                textTwentyOne.setText(shownEntries.get(j).f11);
                String twentyone = shownEntries.get(j).f11;

                // The loading indicator, refresh button and status text are hidden together, and
                // only when progressBar was found.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    refreshButton.setVisibility(View.GONE);
                    statusText.setVisibility(View.GONE);

                }
            }
            else {
                // The retry state is applied only when progressBar is non-null; the text views are
                // not touched and stay INVISIBLE from onPreExecute.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    cardOne.setVisibility(View.GONE);
                    cardTwo.setVisibility(View.GONE);
                    cardThree.setVisibility(View.GONE);
                    cardFour.setVisibility(View.GONE);
                    // Shown so a click can reload the home fragment through the handler set in
                    // onCreateView.
                    refreshButton.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
