/*
 * Shows a dashboard of four cards whose twenty-one labels compare values from two rows read from
 * DamDataStore. onCreateView runs first, storing the inflated cards, labels, progress bar, status
 * text and button in fields. onActivityCreated then starts LoadItemsTask, which hides the cards,
 * reads all rows into items on a worker thread, and then fills the labels from rows 0 and 5 when
 * at least six rows arrived. With fewer rows it shows the status text and a button that has the
 * host activity reload its home screen.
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

public class SecondaryCardsFragment extends Fragment {

    /**
     * Refilled on each background read. After a completed read, loadedItems refers to this same
     * object, so clearing it on the next load also clears loadedItems.
     */
    public ArrayList<ItemRecord> items = new ArrayList<ItemRecord>();
    /**
     * Read by onPostExecute. It stays a separate empty list until a read finishes without an
     * exception, so a failed first load shows the no-data state.
     */
    public ArrayList<ItemRecord> loadedItems = new ArrayList<ItemRecord>();

    /**
     * The task null-checks only this view, and those checks also decide whether the button and
     * status text change.
     */
    public ProgressBar progressBar;
    public CardView card1, card2, card3, card4;
    /**
     * textTen to textThirteen show f8 and f9, and textFourteen to textSeventeen show f6 and f7, so
     * label numbers do not track column numbers.
     */
    public TextView textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight, textNine, textTen, textEleven, textTwelve, textThirteen, textFourteen, textFifteen, textSixteen, textSeventeen, textEighteen, textNineteen, textTwenty, textTwentyOne;
    public TextView statusText;
    public Button button;

    /**
     * Fragment re-creation goes through a public no-argument constructor.
     */
    public SecondaryCardsFragment() {
        // Required empty public constructor
    }

    /**
     * Runs after onCreateView, so every field the task uses is already set. A new task starts each
     * time, including after re-creation.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new LoadItemsTask().execute();
    }

    /**
     * Each lookup must succeed, since the task calls setVisibility on the cards and labels without
     * null checks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.dam_laypot_global, container, false);

        progressBar =  v.findViewById(R.id.progress_bar);
        statusText = v.findViewById(R.id.textView);
        button = v.findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reloads home in the host: LandingActivity, or else MainActivity.
                if (getActivity() instanceof LandingActivity) {
                    ((LandingActivity) getActivity()).loadHomeFragment();
                } else {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.loadHomeFragment();
                }
            }
        });

        card1 = v.findViewById(R.id.card1);
        card2 = v.findViewById(R.id.card2);
        card3 = v.findViewById(R.id.card3);
        card4 = v.findViewById(R.id.card4);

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

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread.
     * The inner class uses the fragment's fields and getContext() directly. It always returns
     * null, which onPostExecute never reads.
     */
    public class LoadItemsTask extends AsyncTask<Void, Void, String> {

        /**
         * GONE removes the cards from the layout, while INVISIBLE keeps each label's space.
         */
        @Override
        public void onPreExecute() {
            card1.setVisibility(View.GONE);
            card2.setVisibility(View.GONE);
            card3.setVisibility(View.GONE);
            card4.setVisibility(View.GONE);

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
         * Builds one ItemRecord per row from columns 1 to 12, passed in order as the twelve
         * constructor arguments. Column 0 is not read. Any exception is swallowed, leaving
         * loadedItems pointing where it did before.
         */
        @Override
        public String doInBackground(Void... unused) {
            try {
                items.clear();
                DamDataStore damDataStore = new DamDataStore(getContext());
                damDataStore.open();
                Cursor cursor = damDataStore.queryAll();
                                        
                // An empty result never enters the loop, so items stays empty.
                while(cursor.moveToNext()){
                    String a = cursor.getString(1);
                    String b = cursor.getString(2);
                    String c = cursor.getString(3);
                    String d = cursor.getString(4);
                    String e = cursor.getString(5);
                    String f = cursor.getString(6);
                    String g = cursor.getString(7);
                    String h = cursor.getString(8);
                    String i = cursor.getString(9);
                    String j = cursor.getString(10);
                    String k = cursor.getString(11);
                    String l = cursor.getString(12);
                    ItemRecord record = new ItemRecord(a,b,c,d,e,f,g,h,i,j,k,l);
                    items.add(record);
                }
                // The store and cursor are closed only when the loop ends normally.
                damDataStore.close();
                cursor.close();
                
                // A reference copy, not a list copy, which links the two fields on later loads.
                loadedItems = items;
                loadedItems.size();
            } catch (Exception ex) {
                String localizedMessage = ex.getLocalizedMessage();
            }
            return null;
        }

        /**
         * With exactly six rows, indexes 0 and 5 are the first and last rows. Rows 1 to 4, and any
         * rows after 5, are not shown.
         */
        @Override
        public void onPostExecute(String result) {
            // The reads below use indexes 0 and 5, so fewer than six rows are treated as no data.
            if (loadedItems.size() > 5) {
                card1.setVisibility(View.VISIBLE);
                card2.setVisibility(View.VISIBLE);
                card3.setVisibility(View.VISIBLE);
                card4.setVisibility(View.VISIBLE);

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

                // Values come from the first row and the sixth row side by side
                textOne.setText(loadedItems.get(5).f1);
                // Label pairs share one column: the even label reads row 0 and the following odd
                // label reads row 5. For example, textFour and textFive both show f3.
                // textOne shows only row 5's f1.
                String item1 = loadedItems.get(5).f1;
                textTwo.setText(loadedItems.get(0).f2);
                String item2 = loadedItems.get(0).f2;
                textThree.setText(loadedItems.get(5).f2);
                String item3 = loadedItems.get(5).f2;
                textFour.setText(loadedItems.get(0).f3);
                String item4 = loadedItems.get(0).f3;
                textFive.setText(loadedItems.get(5).f3);
                String item5 = loadedItems.get(5).f3;
                textSix.setText(loadedItems.get(0).f4);
                String item6 = loadedItems.get(0).f4;
                textSeven.setText(loadedItems.get(5).f4);
                String item7 = loadedItems.get(5).f4;
                textEight.setText(loadedItems.get(0).f5);
                String item8 = loadedItems.get(0).f5;
                textNine.setText(loadedItems.get(5).f5);
                String item9 = loadedItems.get(5).f5;

                // textFourteen to textSeventeen take f6 and f7 from rows 0 and 5.
                textFourteen.setText(loadedItems.get(0).f6);
                String item10 = loadedItems.get(0).f6;
                textFifteen.setText(loadedItems.get(5).f6);
                String item11 = loadedItems.get(5).f6;
                textSixteen.setText(loadedItems.get(0).f7);
                String item12 = loadedItems.get(0).f7;
                textSeventeen.setText(loadedItems.get(5).f7);
                String item13 = loadedItems.get(5).f7;

                // For example, textTwelve shows row 0's f9 and textThirteen shows row 5's f9.
                textTen.setText(loadedItems.get(0).f8);
                String item14 = loadedItems.get(0).f8;
                textEleven.setText(loadedItems.get(5).f8);
                String item15 = loadedItems.get(5).f8;
                textTwelve.setText(loadedItems.get(0).f9);
                String item16 = loadedItems.get(0).f9;
                textThirteen.setText(loadedItems.get(5).f9);
                String item17 = loadedItems.get(5).f9;

                // f10 and f11 fill the last four labels. Row 0's f1 is not shown anywhere.
                textEighteen.setText(loadedItems.get(0).f10);
                String item18 = loadedItems.get(0).f10;
                textNineteen.setText(loadedItems.get(5).f10);
                String item19 = loadedItems.get(5).f10;
                textTwenty.setText(loadedItems.get(0).f11);
                String item20 = loadedItems.get(0).f11;
                textTwentyOne.setText(loadedItems.get(5).f11);
                String item21 = loadedItems.get(5).f11;

                // The progress bar, button and status text are hidden only when progressBar was
                // found.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    button.setVisibility(View.GONE);
                    statusText.setVisibility(View.GONE);
                }
            } else {
                // Reached with fewer than six rows or when a first read failed. The labels stay
                // INVISIBLE from onPreExecute, and the visible button offers to reload home. None
                // of this runs when progressBar is null.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    card1.setVisibility(View.GONE);
                    card2.setVisibility(View.GONE);
                    card3.setVisibility(View.GONE);
                    card4.setVisibility(View.GONE);
                    button.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
