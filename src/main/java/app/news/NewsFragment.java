/*
 * Shows the news feed as a paged list and opens a story when a row is tapped. onCreateView wires
 * the views and calls loadNews for newsUrl. loadNews sends a GET through the VolleySingleton
 * queue, and its response handler appends parsed NewsItems to items, stores the feed's next link
 * in nextUrl, and attaches or refreshes the NewsAdapter that reads items directly. The scroll
 * listener and the retry button both call loadNews again; the scroll listener checks isLoading so
 * it starts no request while one is pending. Each step toggles the progress, loading, retry,
 * no-connection and empty views.
 */
package app.news;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.network.VolleySingleton;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import hemanth.com.dam.R;
import hemanth.com.dam.news.FullNews;

import java.util.ArrayList;

import org.json.JSONObject;

public class NewsFragment extends Fragment implements View.OnClickListener {

    /**
     * First-page address; inside loadNews the parameter of the same name hides this field.
     */
    public String newsUrl = "https://news.example/dam_api/v1/dam_news";
    public Button tryAgainButton;
    public TextView noConnectionText;
    public TextView loadingText;
    public TextView emptyText;
    public ProgressBar progressBar;
    public int page = 1;
    /**
     * True from the start of loadNews until its response or error arrives; only the scroll
     * listener reads it.
     */
    public boolean isLoading;
    public NewsAdapter adapter;
    public ListView newsList;
    /**
     * Grows with each page and nothing in this class clears it; the NewsAdapter reads this same
     * list.
     */
    public ArrayList<NewsItem> items = new ArrayList<>();
    /**
     * Null until the first response, then the feed's "next" text, which is "null" when the feed
     * sends JSON null because getString renders it that way.
     */
    public String nextUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);

        tryAgainButton = view.findViewById(R.id.try_again);
        noConnectionText = view.findViewById(R.id.no_connection);
        loadingText = view.findViewById(R.id.loading);
        emptyText = view.findViewById(R.id.photos_is_zero);
        BottomNavigationView navView = view.findViewById(R.id.nav_view);
        tryAgainButton.setOnClickListener(this);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        new ArrayList<NewsItem>();

        // Called before newsList is looked up below; this works because the response comes later
        // through the request queue, after onCreateView has returned.
        loadNews(newsUrl);
        newsList = (ListView) view.findViewById(R.id.listsaa);
        newsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), FullNews.class);
                // The tapped position indexes items directly, and that entry's id goes to FullNews
                // as the "id" extra.
                intent.putExtra("id", items.get(position).id);
                String transitionName = getString(R.string.transition_string);
                FragmentActivity activity = g();
                ActivityOptionsCompat options;
                // From Lollipop on, the tapped row becomes the shared element under
                // transition_string; older versions get plain options whose bundle is null, so
                // FullNews opens without that transition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    options = new ActivityOptionsCompat.ActivityOptionsCompatImpl(ActivityOptions.makeSceneTransitionAnimation(activity, view, transitionName));
                } else {
                    options = new ActivityOptionsCompat();
                }
                ContextCompat.startActivity(getContext(), intent, options.toBundle());
            }
        });
        newsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // The check below runs only after scrolling stops.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                    // Triggers when the last visible row is the last adapter row: with 10 rows and
                    // no headers or footers, a last visible position of 9 meets 9 >= 9.
                    if (!isLoading && (newsList.getLastVisiblePosition() - newsList.getHeaderViewsCount() -
                            newsList.getFooterViewsCount()) >= (adapter.getCount() - 1)) {
                        // The text "null" means the feed gave no further page.
                        if (!nextUrl.equals("null")) {
                            Snackbar snackbar = Snackbar
                                    .make(view, Html.fromHtml("<font color=\"#ffffff\">" + "Loading..." + "</font>"),
                                            Snackbar.LENGTH_SHORT);
                            snackbar.show();
                            loadNews(nextUrl);
                        } else {
                            // The end-of-list message needs more than four rows, so a list of
                            // three stays silent.
                            if (items.size() > 4) {
                                Snackbar snackbar = Snackbar
                                        .make(view, Html.fromHtml("<font color=\"#ffffff\">" + "You Reached bottom of the photos" + "</font>"),
                                                Snackbar.LENGTH_SHORT);
                                snackbar.show();
                            }


                        }
                        // Runs after loadNews has shown the progress views, so once rows exist a
                        // next-page load is signalled only by the snackbar.
                        if (items.size() > 0) {
                            progressBar.setVisibility(View.GONE);
                            loadingText.setVisibility(View.GONE);
                            tryAgainButton.setVisibility(View.GONE);
                            noConnectionText.setVisibility(View.GONE);
                        }
                    }


                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }


        });
        return view;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Retry requests the page that failed: newsUrl until a first page has arrived, then nextUrl.
     * Its results are added to items rather than replacing them.
     */
    @Override
    public void onClick(View v) {
        loadNews(nextUrl == null ? newsUrl : nextUrl);
        page++;
    }

    /**
     * Sends one GET for the given URL; the response appends to items, so each call adds its page's
     * rows after those already shown.
     */
    public final void loadNews(String newsUrl) {
        // Set until the response or error arrives, so a scroll stop meanwhile loads nothing more.
        isLoading = true;
        // Skips the status views while progressBar is still null, before onCreateView has looked
        // them up.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
            tryAgainButton.setVisibility(View.INVISIBLE);
            noConnectionText.setVisibility(View.INVISIBLE);
        }
        // Method 0 is Volley's GET; the listeners run once the queue delivers the response or the
        // final failure.
        Request newsApi = new StringRequest(0,
                newsUrl,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String news_url = (String) response;
                        // Cleared before parsing, so a parse failure below cannot keep later
                        // scroll loads blocked.
                        isLoading = false;
                        try {
                            //creating object for root
                            JSONObject objRoot = new JSONObject(news_url);
                            if (objRoot.getString("next") != null) {
                                nextUrl = objRoot.getString("next");
                            } else {
                                nextUrl = null;
                            }
                            int results = objRoot.getInt("count");
                            if (results == 0) {
                                emptyText.setVisibility(View.VISIBLE);
                            } else {
                                emptyText.setVisibility(View.GONE);
                            }
                            for (int i = 0; i < objRoot.getJSONArray("results").length(); i++) {
                                JSONObject obj = objRoot.getJSONArray("results").getJSONObject(i);

                                //collecting additional data from results
                                int id = obj.getInt("id");
                                String file_upload = obj.getString("file_upload");
                                // Uppercases the first letter only, so "dam news" becomes "Dam
                                // news"; an empty title makes substring throw, which ends the loop
                                // in the catch below.
                                String titlelowerfirstalphabet = obj.getString("title").substring(0, 1).toUpperCase() + obj.getString("title").substring(1);
                                String addresslowerfirstalphabet = obj.getString("city").substring(0, 1).toUpperCase() + obj.getString("city").substring(1);
                                String description = obj.getString("body");
                                int views = obj.getInt("no_of_views");
                                String powered_by = obj.getString("posted_by");
                                String created_at = obj.getString("created_at");
                                String emptycity = "No location";
                                // A JSON null city reads as "null", is capitalised to "Null" above
                                // and then shown as "No location".
                                if (addresslowerfirstalphabet.equals("Null")) {
                                    addresslowerfirstalphabet = emptycity;
                                }
                                items.size();
                                NewsItem item = new NewsItem(id, file_upload, titlelowerfirstalphabet, addresslowerfirstalphabet, description, views, powered_by, created_at);
                                items.add(item);
                            }

                        } catch (Exception e) {
                            // Any JSON or substring error stops parsing at that entry; rows added
                            // before it stay, and the adapter update below still runs.
                            e.getLocalizedMessage();
                        }


                        // The first response attaches an adapter over items; later ones only
                        // notify it, since it already reads the same list.
                        if (newsList.getAdapter() == null) {
                            adapter = new NewsAdapter(g(), items);
                            newsList.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                            loadingText.setVisibility(View.GONE);
                            tryAgainButton.setVisibility(View.GONE);
                            noConnectionText.setVisibility(View.GONE);
                            isLoading = false;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        // Shows the retry button and no-connection text; isLoading is cleared
                        // outside the null check so scroll loads can resume either way.
                        e.getLocalizedMessage();
                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                            loadingText.setVisibility(View.GONE);
                            tryAgainButton.setVisibility(View.VISIBLE);
                            noConnectionText.setVisibility(View.VISIBLE);
                        }
                        isLoading = false;
                    }
                }

        ) {
        };

        // getInstance builds the shared queue on first use, so every call here adds to the same
        // queue and its dispatcher threads.
        VolleySingleton.getInstance(getContext()).getQueue().add(newsApi);
        newsApi.mRetryPolicy = new DefaultRetryPolicy(1200, 2, 1.0f);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * After super.onPause(), hides the progress bar, the no-connection text and the retry button if
     * onCreateView has already run.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            noConnectionText.setVisibility(View.GONE);
            tryAgainButton.setVisibility(View.GONE);
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
