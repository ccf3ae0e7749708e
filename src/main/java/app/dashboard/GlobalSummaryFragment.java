/*
 * Loads all rows from DamDataStore on a background thread and fills the dam_laypot_global layout,
 * like GlobalFragment, but pairs record 0 with the record at index 7. onCreateView must have
 * assigned the widget fields before a(...) runs LoadTask, because LoadTask's callbacks write to
 * them. doInBackground builds items from the cursor and makes displayedItems the same list.
 * onPostExecute either shows eleven fields from each of the two records or, with fewer than eight
 * records, hides the cards and reveals the status text and refresh button.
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

public class GlobalSummaryFragment extends Fragment {
    /**
     * Holds the records from the most recent read, in the order the cursor returned them.
     */
    public ArrayList<ItemRecord> items = new ArrayList();
    /**
     * Read by onPostExecute. It is an empty list of its own until a completed read assigns items
     * to it; after that, both fields refer to one list.
     */
    public ArrayList<ItemRecord> displayedItems = new ArrayList();

    public TextView statusText;
    public Button refreshButton;
    /**
     * Removed from layout while loading and restored only when at least eight records exist.
     */
    public CardView firstCard, secondCard, thirdCard, fourthCard;
    /**
     * Record 0 fills valueTwo, valueFour and so on up to valueTwenty. Record 7 fills valueOne,
     * valueThree and so on up to valueTwentyOne.
     */
    public TextView valueOne, valueTwo, valueThree, valueFour, valueFive, valueSix,
            valueSeven, valueEight, valueNine, valueTen, valueEleven, valueTwelve, valueThirteen,
            valueFourteen, valueFifteen, valueSixteen, valueSeventeen, valueEighteen, valueNineteen,
            valueTwenty, valueTwentyOne;

    /**
     * Guarded by a null check in both callbacks, and the other visibility changes in onPostExecute
     * sit inside that guard.
     */
    public ProgressBar progressBar;

    @Override
    public void a(Bundle savedInstanceState) {
        mCalled = true;
        // execute() calls onPreExecute synchronously on this thread, and that method uses the card
        // and value views directly, so onCreateView must have run first. A task object can run
        // only once, hence the new instance.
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
            // If the object g() returns is not a LandingActivity, it is cast to MainActivity
            // without a check, so a host of any third type throws ClassCastException here.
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

        // Each lookup yields null when its id is missing from the layout; the callbacks below use
        // these fields without checking.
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
     * doInBackground runs off the main thread; onPreExecute and onPostExecute run on the main
     * thread around it.
     */
    public class LoadTask extends AsyncTask<Void, Void, String> {

        @Override
        public String doInBackground(Void... nothing) {

            try {
                // Emptied first so a repeat run does not keep rows from the previous one.
                items.clear();
                // The store is opened and closed inside each run, not kept between runs.
                DamDataStore store = new DamDataStore(getContext());
                store.open();
                Cursor cursor = store.queryAll();

                // Each row yields an ItemRecord built from columns 1 through 12 in order. Column 0
                // is skipped. Ten rows give ten records.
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

                // Shares the list instead of copying it, so later changes to items show through
                // displayedItems.
                displayedItems = items;
                displayedItems.size();

            } catch (Exception exception) {
                // A failure anywhere above skips this assignment, so displayedItems keeps whatever
                // list it named before. On the first run that list is empty, which leads
                // onPostExecute to the empty state.
                exception.getLocalizedMessage();

            }
            // The result is always null, and onPostExecute does not read it.
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // The branch reads index 7, so it is taken only with at least eight records.
            if (displayedItems.size() > 7) {
                //CardView goes in here
                firstCard.setVisibility(View.VISIBLE);
                secondCard.setVisibility(View.VISIBLE);
                thirdCard.setVisibility(View.VISIBLE);
                fourthCard.setVisibility(View.VISIBLE);

                // These views were INVISIBLE, not GONE, so showing them does not shift the layout.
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

                // Values of the first record are shown beside those of the record at index 7
                valueOne.setText(displayedItems.get(7).f1);
                String shownOne = displayedItems.get(7).f1;
                // From here each field fills two neighbouring views, record 0 then record 7.
                // Record 0's f1 has no view.
                valueTwo.setText(displayedItems.get(0).f2);
                String shownTwo = displayedItems.get(0).f2;
                valueThree.setText(displayedItems.get(7).f2);
                String shownThree = displayedItems.get(7).f2;
                valueFour.setText(displayedItems.get(0).f3);
                String shownFour = displayedItems.get(0).f3;
                valueFive.setText(displayedItems.get(7).f3);
                String shownFive = displayedItems.get(7).f3;
                valueSix.setText(displayedItems.get(0).f4);
                String shownSix = displayedItems.get(0).f4;
                valueSeven.setText(displayedItems.get(7).f4);
                String shownSeven = displayedItems.get(7).f4;
                valueEight.setText(displayedItems.get(0).f5);
                String shownEight = displayedItems.get(0).f5;
                valueNine.setText(displayedItems.get(7).f5);
                String shownNine = displayedItems.get(7).f5;

                // Widgets fourteen to seventeen take f6 and f7 before ten to thirteen take
                // f8 and f9, so the numbering runs out of field order.
                valueFourteen.setText(displayedItems.get(0).f6);
                String shownFourteen = displayedItems.get(0).f6;
                valueFifteen.setText(displayedItems.get(7).f6);
                String shownFifteen = displayedItems.get(7).f6;
                valueSixteen.setText(displayedItems.get(0).f7);
                String shownSixteen = displayedItems.get(0).f7;
                valueSeventeen.setText(displayedItems.get(7).f7);
                String shownSeventeen = displayedItems.get(7).f7;

                // f8 lands in views ten and eleven and f9 in twelve and thirteen, after f6 and f7
                // took fourteen to seventeen.
                valueTen.setText(displayedItems.get(0).f8);
                String shownTen = displayedItems.get(0).f8;
                valueEleven.setText(displayedItems.get(7).f8);
                String shownEleven = displayedItems.get(7).f8;

                valueTwelve.setText(displayedItems.get(0).f9);
                String shownTwelve = displayedItems.get(0).f9;
                valueThirteen.setText(displayedItems.get(7).f9);
                String shownThirteen = displayedItems.get(7).f9;

                // From f10 on, view numbers follow field order again: f10 to eighteen and
                // nineteen, f11 to twenty and twentyone.
                valueEighteen.setText(displayedItems.get(0).f10);
                String shownEighteen = displayedItems.get(0).f10;
                valueNineteen.setText(displayedItems.get(7).f10);
                String shownNineteen = displayedItems.get(7).f10;

                valueTwenty.setText(displayedItems.get(0).f11);
                String shownTwenty = displayedItems.get(0).f11;
                // The id field is never shown.
                valueTwentyOne.setText(displayedItems.get(7).f11);
                String shownTwentyOne = displayedItems.get(7).f11;

                // Once values are visible, the loading indicator, refresh button and status text
                // are removed.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    refreshButton.setVisibility(View.GONE);
                    statusText.setVisibility(View.GONE);
                }

            } else {
                // Covers zero to seven records and any failed read. The cards are removed, the
                // refresh button and status text become visible, and the value views are left
                // INVISIBLE.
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
            // Puts the screen into its loading state before the read starts: cards GONE so they
            // collapse, value views INVISIBLE so they keep their space.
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
            // Shown only while the read runs; both branches of onPostExecute hide it again.
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
