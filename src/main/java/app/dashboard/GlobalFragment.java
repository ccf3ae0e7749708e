/*
 * Reads every row from DamDataStore on a background thread and shows fields from two rows, index 0
 * and index 8, in twenty-one text views spread over four cards. onCreateView finds the widgets. It
 * must run before a(...) starts LoadTask, because LoadTask writes to those fields without null
 * checks, apart from the progress bar. LoadTask fills items in doInBackground and points
 * displayedItems at that same list. onPostExecute then either fills and reveals the cards or, with
 * fewer than nine records, hides them and offers the status text and refresh button.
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

public class GlobalFragment extends Fragment {
    /**
     * Every record read by the latest LoadTask run, in cursor order; it is cleared at the start of
     * each run.
     */
    public ArrayList<ItemRecord> items = new ArrayList();
    /**
     * The list onPostExecute reads. It starts as its own empty list. After a run that reaches the
     * end of the try block, it is the same object as items, so clearing items also empties it.
     */
    public ArrayList<ItemRecord> displayedItems = new ArrayList();

    public TextView statusText;
    public Button refreshButton;
    /**
     * Hidden by onPreExecute and shown again only when enough records were read.
     */
    public CardView firstCard, secondCard, thirdCard, fourthCard;
    /**
     * Filled from record 0 and the record at index 8; the numbers in these names do not follow the
     * record's field order, as onPostExecute shows.
     */
    public TextView valueOne, valueTwo, valueThree, valueFour, valueFive, valueSix,
            valueSeven, valueEight, valueNine, valueTen, valueEleven, valueTwelve, valueThirteen,
            valueFourteen, valueFifteen, valueSixteen, valueSeventeen, valueEighteen, valueNineteen,
            valueTwenty, valueTwentyOne;

    /**
     * The only widget checked for null before use. The button, status text and cards that change
     * beside it in onPostExecute change only when it was found.
     */
    public ProgressBar progressBar;

    @Override
    public void a(Bundle savedInstanceState) {
        mCalled = true;
        // A new task is built on each call because an AsyncTask can execute only once. execute()
        // runs onPreExecute at once on the calling thread, and that method uses the card and value
        // fields, so onCreateView must already have set them.
        new LoadTask().execute();

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.dam_laypot_global, container, false);
        progressBar = rootView.findViewById(R.id.progress_bar);
        statusText = rootView.findViewById(R.id.textView);
        refreshButton = rootView.findViewById(R.id.button);
        // Reloads home in the host: LandingActivity, or else MainActivity.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            // Any host that is not a LandingActivity is cast to MainActivity, so the object g()
            // returns must be one of those two types or the cast throws ClassCastException.
            @Override
            public void onClick(View v) {
                // Perform action on click
                if (g() instanceof LandingActivity) {
                    ((LandingActivity) g()).loadHomeFragment();
                } else {
                    ((MainActivity) g()).loadHomeFragment();
                }
            }
        });

        // findViewById returns null for an id that is not in dam_laypot_global, and these fields
        // are later used without checks.
        firstCard = rootView.findViewById(R.id.card1);
        secondCard = rootView.findViewById(R.id.card2);
        thirdCard = rootView.findViewById(R.id.card3);
        fourthCard = rootView.findViewById(R.id.card4);

        valueOne = rootView.findViewById(R.id.one);
        valueTwo = rootView.findViewById(R.id.two);
        valueThree = rootView.findViewById(R.id.three);
        valueFour = rootView.findViewById(R.id.four);
        valueFive = rootView.findViewById(R.id.five);
        valueSix = rootView.findViewById(R.id.six);
        valueSeven = rootView.findViewById(R.id.seven);
        valueEight = rootView.findViewById(R.id.eight);
        valueNine = rootView.findViewById(R.id.nine);
        valueTen = rootView.findViewById(R.id.ten);
        valueEleven = rootView.findViewById(R.id.eleven);
        valueTwelve = rootView.findViewById(R.id.twelve);
        valueThirteen = rootView.findViewById(R.id.thirteen);
        valueFourteen = rootView.findViewById(R.id.fourteen);
        valueFifteen = rootView.findViewById(R.id.fifteen);
        valueSixteen = rootView.findViewById(R.id.sixteen);
        valueSeventeen = rootView.findViewById(R.id.seventeen);
        valueEighteen = rootView.findViewById(R.id.eighteen);
        valueNineteen = rootView.findViewById(R.id.nineteen);
        valueTwenty = rootView.findViewById(R.id.twenty);
        valueTwentyOne = rootView.findViewById(R.id.twentyone);

        return rootView;
    }

    /**
     * Reads the store off the main thread, then updates the views back on it. The String result
     * type is unused; null is always returned.
     */
    public class LoadTask extends AsyncTask<Void, Void, String> {

        @Override
        public String doInBackground(Void... nothing) {

            try {
                // Cleared first so a second run does not append the same rows again; this also
                // empties displayedItems when both name one list.
                items.clear();
                // A new store is opened for each run and closed once the loop ends.
                DamDataStore store = new DamDataStore(getContext());
                store.open();
                Cursor cursor = store.queryAll();

                // Columns 1 to 12 of each row become the twelve constructor arguments in that
                // order, and column 0 is never read. For example, three rows leave items holding
                // three ItemRecords in cursor order.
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
                    ItemRecord mrecord = new ItemRecord(one, two, three, four, five, six, seven, eight, nine, ten, eleven, twelve);

                    items.add(mrecord);
                }
                store.close();
                cursor.close();

                // From here both fields name one list, not a copy.
                displayedItems = items;
                displayedItems.size();

            } catch (Exception exception) {
                // If anything in the try block throws, the assignment to displayedItems is
                // skipped, so it keeps its earlier list. On a first run that is the empty list
                // from the field declaration, which sends onPostExecute to its else branch.
                exception.getLocalizedMessage();
            }
            return null;
        }

        /**
         * Runs on the main thread after doInBackground and ignores its argument. With exactly nine
         * records the first branch reads indices 0 and 8, the last one. With eight or fewer it
         * shows the empty state instead.
         */
        @Override
        public void onPostExecute(String s) {

            // This branch reads indices 0 and 8, so it is taken only with at least nine records.
            if (displayedItems.size() > 8) {

                //CardView goes in here
                firstCard.setVisibility(View.VISIBLE);
                secondCard.setVisibility(View.VISIBLE);
                thirdCard.setVisibility(View.VISIBLE);
                fourthCard.setVisibility(View.VISIBLE);

                // onPreExecute made these views INVISIBLE rather than GONE, so they kept their
                // place in the layout and reappear where they were.
                valueOne.setVisibility(View.VISIBLE);
                valueTwo.setVisibility(View.VISIBLE);
                valueThree.setVisibility(View.VISIBLE);
                valueFour.setVisibility(View.VISIBLE);
                valueFive.setVisibility(View.VISIBLE);
                valueSix.setVisibility(View.VISIBLE);
                valueSeven.setVisibility(View.VISIBLE);
                valueEight.setVisibility(View.VISIBLE);
                valueNine.setVisibility(View.VISIBLE);
                valueTen.setVisibility(View.VISIBLE);
                valueEleven.setVisibility(View.VISIBLE);
                valueTwelve.setVisibility(View.VISIBLE);
                valueThirteen.setVisibility(View.VISIBLE);
                valueFourteen.setVisibility(View.VISIBLE);
                valueFifteen.setVisibility(View.VISIBLE);
                valueSixteen.setVisibility(View.VISIBLE);
                valueSeventeen.setVisibility(View.VISIBLE);
                valueEighteen.setVisibility(View.VISIBLE);
                valueNineteen.setVisibility(View.VISIBLE);
                valueTwenty.setVisibility(View.VISIBLE);
                valueTwentyOne.setVisibility(View.VISIBLE);

                // Values of the first record are shown beside those of the record at index 8
                valueOne.setText(displayedItems.get(8).f1);
                String shownOne = displayedItems.get(8).f1;
                // From here the widgets alternate between record 0 and record 8, so f2 appears
                // as record 0 then record 8.
                valueTwo.setText(displayedItems.get(0).f2);
                String shownTwo = displayedItems.get(0).f2;
                valueThree.setText(displayedItems.get(8).f2);
                String shownThree = displayedItems.get(8).f2;
                valueFour.setText(displayedItems.get(0).f3);
                String shownFour = displayedItems.get(0).f3;
                valueFive.setText(displayedItems.get(8).f3);
                String shownFive = displayedItems.get(8).f3;
                // Each remaining field fills a pair of views, record 0 first and record 8 second.
                // For f4, valueSix gets record 0's value and valueSeven gets record 8's. Record
                // 0's f1 is not shown anywhere.
                valueSix.setText(displayedItems.get(0).f4);
                String shownSix = displayedItems.get(0).f4;
                valueSeven.setText(displayedItems.get(8).f4);
                String shownSeven = displayedItems.get(8).f4;
                valueEight.setText(displayedItems.get(0).f5);
                String shownEight = displayedItems.get(0).f5;
                valueNine.setText(displayedItems.get(8).f5);
                String shownNine = displayedItems.get(8).f5;

                // Fields f6 and f7 go to widgets fourteen to seventeen, before f8 and
                // f9 fill ten to thirteen, so widget numbers do not follow field order.
                valueFourteen.setText(displayedItems.get(0).f6);
                String shownFourteen = displayedItems.get(0).f6;
                valueFifteen.setText(displayedItems.get(8).f6);
                String shownFifteen = displayedItems.get(8).f6;
                valueSixteen.setText(displayedItems.get(0).f7);
                String shownSixteen = displayedItems.get(0).f7;
                valueSeventeen.setText(displayedItems.get(8).f7);
                String shownSeventeen = displayedItems.get(8).f7;

                valueTen.setText(displayedItems.get(0).f8);
                String shownTen = displayedItems.get(0).f8;
                valueEleven.setText(displayedItems.get(8).f8);
                String shownEleven = displayedItems.get(8).f8;

                valueTwelve.setText(displayedItems.get(0).f9);
                String shownTwelve = displayedItems.get(0).f9;
                valueThirteen.setText(displayedItems.get(8).f9);
                String shownThirteen = displayedItems.get(8).f9;

                // Field f10 goes to views eighteen and nineteen and f11 to twenty and twentyone,
                // so view numbering is back in order from here.
                valueEighteen.setText(displayedItems.get(0).f10);
                String shownEighteen = displayedItems.get(0).f10;
                valueNineteen.setText(displayedItems.get(8).f10);
                String shownNineteen = displayedItems.get(8).f10;

                valueTwenty.setText(displayedItems.get(0).f11);
                String shownTwenty = displayedItems.get(0).f11;
                // No widget takes the id, although each record carries it.
                valueTwentyOne.setText(displayedItems.get(8).f11);
                String shownTwentyOne = displayedItems.get(8).f11;

                // With the values shown, the loading indicator and the empty-state button and text
                // are all removed.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    refreshButton.setVisibility(View.GONE);
                    statusText.setVisibility(View.GONE);
                }

            } else {
                // Reached with fewer than nine records, including none or a failed read. The cards
                // disappear, the refresh button and status text appear, and the value views stay
                // INVISIBLE from onPreExecute.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    firstCard.setVisibility(View.GONE);
                    secondCard.setVisibility(View.GONE);
                    thirdCard.setVisibility(View.GONE);
                    fourthCard.setVisibility(View.GONE);
                    refreshButton.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onPreExecute() {
            // Resets the screen to a loading state before each read. Cards use GONE so they take
            // no space, while the value views use INVISIBLE and keep theirs.
            firstCard.setVisibility(View.GONE);
            secondCard.setVisibility(View.GONE);
            thirdCard.setVisibility(View.GONE);
            fourthCard.setVisibility(View.GONE);

            valueOne.setVisibility(View.INVISIBLE);
            valueTwo.setVisibility(View.INVISIBLE);
            valueThree.setVisibility(View.INVISIBLE);
            valueFour.setVisibility(View.INVISIBLE);
            valueFive.setVisibility(View.INVISIBLE);
            valueSix.setVisibility(View.INVISIBLE);
            valueSeven.setVisibility(View.INVISIBLE);
            valueEight.setVisibility(View.INVISIBLE);
            valueNine.setVisibility(View.INVISIBLE);
            valueTen.setVisibility(View.INVISIBLE);
            valueEleven.setVisibility(View.INVISIBLE);
            valueTwelve.setVisibility(View.INVISIBLE);
            valueThirteen.setVisibility(View.INVISIBLE);
            valueFourteen.setVisibility(View.INVISIBLE);
            valueFifteen.setVisibility(View.INVISIBLE);
            valueSixteen.setVisibility(View.INVISIBLE);
            valueSeventeen.setVisibility(View.INVISIBLE);
            valueEighteen.setVisibility(View.INVISIBLE);
            valueNineteen.setVisibility(View.INVISIBLE);
            valueTwenty.setVisibility(View.INVISIBLE);
            valueTwentyOne.setVisibility(View.INVISIBLE);
            // The progress bar shows only while loading; onPostExecute hides it in both branches.
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
