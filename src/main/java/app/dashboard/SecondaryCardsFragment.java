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

import hemanth.com.dam.MainActivity;
import hemanth.com.dam.R;

import java.util.ArrayList;

/**
 * Dashboard panel built like the primary one, except that the second row shown is row 5 instead of
 * row 6. With no rows, it shows the status text and a home button.
 */
public class SecondaryCardsFragment extends Fragment {

    /**
     * Refilled by each background load, and cleared at the start of every run.
     */
    public ArrayList<ItemRecord> items = new ArrayList<ItemRecord>();
    /**
     * Starts as a separate empty list. After a successful load it aliases items, so clearing items
     * clears it as well.
     */
    public ArrayList<ItemRecord> loadedItems = new ArrayList<ItemRecord>();

    public ProgressBar progressBar;
    public CardView card1, card2, card3, card4;
    public TextView textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight, textNine, textTen, textEleven, textTwelve, textThirteen, textFourteen, textFifteen, textSixteen, textSeventeen, textEighteen, textNineteen, textTwenty, textTwentyOne;
    public TextView statusText;
    public Button button;

    public SecondaryCardsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each fragment instance starts one load here. Results are applied in onPostExecute on the
        // main thread.
        new LoadItemsTask().execute();
    }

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
                // The host activity must be MainActivity, or this cast throws ClassCastException.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.loadHomeFragment();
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
     * Loads all rows in the background and fills the four cards on the main thread. The String
     * result is always null.
     */
    public class LoadItemsTask extends AsyncTask<Void, Void, String> {

        @Override
        public void onPreExecute() {
            card1.setVisibility(View.GONE);
            card2.setVisibility(View.GONE);
            card3.setVisibility(View.GONE);
            card4.setVisibility(View.GONE);

            // INVISIBLE keeps the labels' space in their cards while loading, unlike the GONE used
            // for the cards themselves.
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
            // The bar is shown only when the inflated layout provided one.
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public String doInBackground(Void... unused) {
            try {
                // Clearing first keeps a repeated load from adding rows on top of the previous
                // ones.
                items.clear();
                DamDataStore damDataStore = new DamDataStore(getContext());
                damDataStore.open();
                Cursor cursor = damDataStore.queryAll();
                                        
                // Column 0 is skipped. Columns 1 to 12 fill the twelve ItemRecord arguments in
                // order, so each row needs at least 13 columns.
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
                damDataStore.close();
                cursor.close();
                
                // Reference assignment: loadedItems and items become the same list.
                loadedItems = items;
                loadedItems.size();
            } catch (Exception ex) {
                // Exceptions stop here without being rethrown. If this is the first run,
                // loadedItems is still empty and the status text and button are shown.
                String localizedMessage = ex.getLocalizedMessage();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // Only an empty list is treated as no data. The reads below use indexes 0 and 5, so a
            // non-empty result needs at least six rows.
            if (loadedItems.size() != 0) {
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
                textOne.setText(loadedItems.get(5).firstColumn);
                // Label pairs share one column: the even label reads row 0 and the following odd
                // label reads row 5. For example, textFour and textFive both show thirdColumn.
                // textOne shows only row 5's firstColumn.
                String item1 = loadedItems.get(5).firstColumn;
                textTwo.setText(loadedItems.get(0).secondColumn);
                String item2 = loadedItems.get(0).secondColumn;
                textThree.setText(loadedItems.get(5).secondColumn);
                String item3 = loadedItems.get(5).secondColumn;
                textFour.setText(loadedItems.get(0).thirdColumn);
                String item4 = loadedItems.get(0).thirdColumn;
                textFive.setText(loadedItems.get(5).thirdColumn);
                String item5 = loadedItems.get(5).thirdColumn;
                textSix.setText(loadedItems.get(0).fourthColumn);
                String item6 = loadedItems.get(0).fourthColumn;
                textSeven.setText(loadedItems.get(5).fourthColumn);
                String item7 = loadedItems.get(5).fourthColumn;
                textEight.setText(loadedItems.get(0).fifthColumn);
                String item8 = loadedItems.get(0).fifthColumn;
                textNine.setText(loadedItems.get(5).fifthColumn);
                String item9 = loadedItems.get(5).fifthColumn;

                // Labels are not filled in numeric order. Fourteen to seventeen show the sixth and
                // seventh columns, and ten to thirteen below show the eighth and ninth.
                textFourteen.setText(loadedItems.get(0).sixthColumn);
                String item10 = loadedItems.get(0).sixthColumn;
                textFifteen.setText(loadedItems.get(5).sixthColumn);
                String item11 = loadedItems.get(5).sixthColumn;
                textSixteen.setText(loadedItems.get(0).seventhColumn);
                String item12 = loadedItems.get(0).seventhColumn;
                textSeventeen.setText(loadedItems.get(5).seventhColumn);
                String item13 = loadedItems.get(5).seventhColumn;

                textTen.setText(loadedItems.get(0).eighthColumn);
                String item14 = loadedItems.get(0).eighthColumn;
                textEleven.setText(loadedItems.get(5).eighthColumn);
                String item15 = loadedItems.get(5).eighthColumn;
                textTwelve.setText(loadedItems.get(0).ninthColumn);
                String item16 = loadedItems.get(0).ninthColumn;
                textThirteen.setText(loadedItems.get(5).ninthColumn);
                String item17 = loadedItems.get(5).ninthColumn;

                // Eighteen to twenty-one show the tenth and eleventh columns, with row 0 before
                // row 5.
                textEighteen.setText(loadedItems.get(0).tenthColumn);
                String item18 = loadedItems.get(0).tenthColumn;
                textNineteen.setText(loadedItems.get(5).tenthColumn);
                String item19 = loadedItems.get(5).tenthColumn;
                textTwenty.setText(loadedItems.get(0).eleventhColumn);
                String item20 = loadedItems.get(0).eleventhColumn;
                textTwentyOne.setText(loadedItems.get(5).eleventhColumn);
                String item21 = loadedItems.get(5).eleventhColumn;

                // The button and status text change only if the layout has a progress bar, since
                // both calls are inside its null check.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    button.setVisibility(View.GONE);
                    statusText.setVisibility(View.GONE);
                }
            } else {
                // With no progress bar, neither the cards nor the button and status text change
                // here.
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
