/*
 * Shows one news item fetched from a web API using the "id" intent extra, reads its body aloud on
 * request, and shows an interstitial ad as soon as it loads. onCreate binds the views and calls
 * loadNews, which queues a Volley GET. On success, NewsDetailsHandler fills the text views,
 * reveals the app bar and loads the header image with Picasso. A failed or unparsable response
 * shows a retry button, which calls loadNews again. The TextToSpeech engine lives from onStart to
 * onStop, and the floating button toggles between speaking newsBody and stopping.
 */
package hemanth.com.dam.news;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.network.VolleySingleton;
import app.news.ImageClickListener;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import hemanth.com.dam.R;

import java.util.Locale;

import org.json.JSONObject;

public class FullNews extends AppCompatActivity implements
        TextToSpeech.OnInitListener,
        View.OnClickListener {


    public InterstitialAd interstitialAd;
    public AppBarLayout appBar;
    public ProgressBar progressBar;
    public TextView noConnectionText, loadingText, titleText, dateText, descriptionText, postedByText,
            viewsText, cityText;
    public ImageView expandedImage;
    public Button retryButton;

    /**
     * Kept so that the retry button can request the same item again.
     */
    public int newsId;

    /**
     * Recreated in each onStart and shut down in each onStop, so it is usable only while the
     * activity is started.
     */
    public TextToSpeech tts;

    /**
     * True means the next fab tap starts speaking; false means the next tap stops speech.
     */
    public boolean speaking = true;
    /**
     * The raw body text before capitalization, set only after a response parses. It is what
     * text-to-speech reads.
     */
    public String newsBody;

    /**
     * Set in onCreateOptionsMenu. The app bar offset listener reads it, so it must be assigned
     * before the bar first scrolls.
     */
    public Menu optionsMenu;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_news_for_activty);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        setSupportActionBar(toolbar);
        toolbar.setTitle(null);
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_intertital_id));

        AdSettings.addTestDevice(getString(R.string.hash_ads_id));

        interstitialAd.loadAd();

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        expandedImage =(ImageView) findViewById(R.id.expandedImage);
        titleText = (TextView) findViewById(R.id.smallTitle);
        descriptionText = (TextView) findViewById(R.id.description);
        postedByText = (TextView) findViewById(R.id.posted_by);
        dateText = (TextView) findViewById(R.id.date);
        viewsText = (TextView) findViewById(R.id.no_of_views);
        cityText = (TextView) findViewById(R.id.full_news_city);
        retryButton = (Button) findViewById(R.id.try_again);
        noConnectionText = (TextView) findViewById(R.id.no_connection);
        loadingText = (TextView) findViewById(R.id.loading);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        loadingText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        retryButton.setOnClickListener(this);

        Intent intent = getIntent();
        // Falls back to item 1 when the intent carries no "id" extra.
        newsId = intent.getIntExtra("id", 1);

        appBar = (AppBarLayout) findViewById(R.id.app_bar);
        // Kept hidden until a response parses, so an empty header never shows.
        appBar.setVisibility(View.GONE);

        loadNews(newsId);

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public boolean isShow = false;
            // -1 marks "not yet measured". The total scroll range is read once, on the first
            // offset callback, and cached.
            public int scrollRange = -1;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The bar is fully collapsed when the offset equals minus the range. For example,
                // with range 300 and offset -300 the sum is 0 and the info item shows; any other
                // offset hides it again, but only if it was showing.
                if (scrollRange + verticalOffset == 0) {
                    isShow = true;
                    MenuItem item = optionsMenu.findItem(R.id.action_info);
                    item.setVisible(true);
                } else if(isShow) {
                    isShow = false;
                    MenuItem item = optionsMenu.findItem(R.id.action_info);
                    item.setVisible(false);
                }
            }
        });

        FloatingActionButton fab = (FloatingActionButton)findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (speaking) {
                    // From Lollipop on, the four-argument speak is used with no params and no
                    // utterance id; older versions use the three-argument form. QUEUE_FLUSH drops
                    // anything already queued.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        tts.speak(newsBody, TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                    else {
                        tts.speak(newsBody, TextToSpeech.QUEUE_FLUSH, null);
                    }
                    speaking = false;
                }
                else {
                    tts.stop();
                    speaking = true;
                }
            }
        });


    }

    /**
     * Can run more than once: from onCreate and from each retry tap. Each call shows the loading
     * views, hides retry and the app bar, and queues a new request.
     */
    public final void loadNews(final int id) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.INVISIBLE);
            noConnectionText.setVisibility(View.INVISIBLE);
            appBar.setVisibility(View.GONE);
        }

        // The id becomes the last path segment; for example, id 42 ends the path with /42.
        String url = "https://www.news-server.example/dam_api/v1/dam_news/"+id;

        // Method 0 is Volley's GET. The response is handed as a String to NewsDetailsHandler.
        Request stringRequest = new StringRequest(0, url,
                new NewsDetailsHandler(),
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.getLocalizedMessage();

                        // On a network error, the spinner and loading text go away, and retry and
                        // the no-connection message appear.
                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                            loadingText.setVisibility(View.GONE);
                            retryButton.setVisibility(View.VISIBLE);
                            noConnectionText.setVisibility(View.VISIBLE);
                            appBar.setVisibility(View.GONE);
                        }
                    }
                }) {

        };

        // Adding String request to request queue
        VolleySingleton.getInstance(this).getQueue().add(stringRequest);


        // 1200 ms initial timeout, up to 2 retries, and a backoff multiplier of 1.
        stringRequest.mRetryPolicy =
                new DefaultRetryPolicy(1200 ,
                        2 ,
                        1f) ;

    }

    /**
     * Fills the views from the news item's JSON and loads its image; a tap on the image opens it
     * full screen through ImageClickListener.
     */
    public class NewsDetailsHandler implements Response.Listener {
        /**
         * A reference to the enclosing activity, exposed as a field of the handler.
         */
        public final FullNews this$0 = FullNews.this;

        @Override
        public void onResponse(Object result) {
            String response = (String) result;
            try {
                JSONObject jo = new JSONObject(response);

                String description, posted_by, news_city, news_title, created_at, imageUrl;
                int no_of_views, id;

                id = jo.getInt("id");
                imageUrl = jo.getString("file_upload");
                news_title = jo.getString("title");
                description = jo.getString("body");
                news_city= jo.getString("city");
                no_of_views= jo.getInt("no_of_views");
                posted_by= jo.getString("posted_by");
                created_at= jo.getString("created_at");

                // Kept before the capitalizing below, so speech reads the body as received.
                newsBody = description;

                // Each substring(0, 1) needs at least one character; an empty title, body, author
                // or city throws and takes the retry path below. Example: "rain alert" as a title
                // becomes "Rain alert."
                description = description.substring(0, 1).toUpperCase() + description.substring(1);
                news_title = news_title.substring(0, 1).toUpperCase() + news_title.substring(1) + ".";
                posted_by = "Author : " + posted_by.substring(0, 1).toUpperCase() + posted_by.substring(1);
                created_at = "Time : " + created_at;
                String no_of_viewss = "viewed : " + no_of_views;
                news_city = "Location : " + news_city.substring(0, 1).toUpperCase() + news_city.substring(1) + ".";

                descriptionText.setText(description);
                titleText.setText(news_title);
                postedByText.setText(posted_by);
                dateText.setText(created_at);
                viewsText.setText(no_of_viewss);
                cityText.setText(news_city);

                // The header appears only once every text field is set.
                appBar.setVisibility(View.VISIBLE);

                RequestCreator request = Picasso.with(getApplicationContext())
                        .load(imageUrl);
                request.noFade = true;
                request.into(expandedImage, null);

                // Inside this handler, this is the NewsDetailsHandler, not FullNews;
                // ImageClickListener reaches FullNews through this$0.
                expandedImage.setOnClickListener( new ImageClickListener(this, imageUrl));

            } catch (Exception e) {
                e.getLocalizedMessage();
                // A response that does not parse offers retry, as a failed request does.
                progressBar.setVisibility(View.INVISIBLE);
                loadingText.setVisibility(View.GONE);
                retryButton.setVisibility(View.VISIBLE);
                noConnectionText.setVisibility(View.VISIBLE);
                return;
            }

            // Runs after success, so the loading views clear once the item is shown.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                noConnectionText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Saved for the app bar offset listener, which shows and hides the info item.
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.menu_scrolling, menu);
        MenuItem item = optionsMenu.findItem(R.id.action_info);
        // Starts hidden; only a fully collapsed app bar makes it visible.
        item.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only an item whose id equals R.id.home is consumed without closing; every other item
        // finishes the activity before being passed to super.
        if (id == R.id.home) {
            return true;
        }

        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Only the retry button registers this activity as its click listener, so a click here
        // always means "load again".
        loadNews(newsId);
    }

    @Override
    public void onInit(int status) {
        // English is set only when the engine starts successfully; otherwise the engine keeps its
        // default language.
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.ENGLISH);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This activity is both the owner and the OnInitListener, so onInit runs once the engine
        // is ready.
        tts = new TextToSpeech(this, this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the engine that onStart created; the next onStart creates a new one.
        tts.shutdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs right after onCreate's loadNews call, so the loading indicators shown
        // there are hidden again while the request is still pending. The retry and error views are
        // left as they are.
        loadingText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }
}
