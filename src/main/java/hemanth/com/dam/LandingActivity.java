/*
 * Main screen: a bottom navigation bar swaps TabsFragment or NewsFragment into fragment_container,
 * and the toolbar's options menu opens UploadActivity, GraphActivity with a keyName extra, or a
 * privacy-policy dialog. A banner and an interstitial ad load on start. navListener, showFragment
 * and onCreate share selectedItem, the id of the item last shown, so asking again for that id
 * changes nothing. onCreate must call setContentView before its findViewById calls, and onDestroy
 * releases both ads onCreate created.
 */
package hemanth.com.dam;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.dashboard.DismissClickListener;
import app.dashboard.LandingWebClient;
import app.dashboard.TabsFragment;
import app.news.NewsFragment;

import hemanth.com.dam.garphactivity.GraphActivity;
import hemanth.com.dam.upload.UploadActivity;

public class LandingActivity extends AppCompatActivity {

    /**
     * Created and loaded in onCreate, released in onDestroy.
     */
    public AdView bannerAd;
    /**
     * Shows TabsFragment for navigation_home and the news list for navigation_news, and returns
     * whether the shown fragment changed.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Any other item id leaves fragment null, so showFragment returns false and the bottom
            // bar does not mark that item as selected.
            Fragment fragment = null;
            if (item.getItemId() == R.id.navigation_home) {
                fragment = new TabsFragment();
            } else if (item.getItemId() == R.id.navigation_news) {
                fragment = new NewsFragment();
            }
            return showFragment(LandingActivity.this, fragment, item.getItemId());

        }
    };
    /**
     * Starts at 0, which no resource id takes, so the first request that carries a fragment goes
     * through.
     */
    public int selectedItem;

    public static boolean showFragment(LandingActivity activity, Fragment fragment, int fragmentId) {
        return activity.showFragment(fragment, fragmentId);
    }

    /**
     * Replaces only when there is a fragment and the id differs from selectedItem: with
     * navigation_home shown, selecting it again returns false with no transaction, while selecting
     * navigation_news replaces the fragment, stores the news id and returns true.
     */
    public final boolean showFragment(Fragment fragment, int fragmentId) {
        if (fragment != null && selectedItem != fragmentId) {
            FragmentManagerImpl supportFragmentManager = (FragmentManagerImpl) getSupportFragmentManager();
            // Built directly on the fragment manager, as beginTransaction does; it is never added
            // to the back stack, so Back does not return to the previous fragment.
            FragmentTransaction fT = new BackStackRecord(supportFragmentManager);
            fT.replace(R.id.fragment_container, fragment);
            // commit schedules the swap asynchronously, but selectedItem is updated at once, so a
            // second call with the same id is refused even before the swap has run.
            fT.commit();
            selectedItem = fragmentId;
            return true;
        }

        return false;
    }

    /**
     * Puts a new TabsFragment into fragment_container, as MainActivity's does into its container.
     * The card tabs' empty-state button calls it; it does not go through showFragment, which
     * refuses the id already shown.
     */
    public void loadHomeFragment() {
        // selectedItem is left as it was, so a later tap on the bottom item already recorded is
        // still refused.
        FragmentTransaction fT = new BackStackRecord((FragmentManagerImpl) getSupportFragmentManager());
        fT.replace(R.id.fragment_container, new TabsFragment());
        fT.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first: every findViewById below looks in this layout and would return null
        // before it.
        setContentView(R.layout.activity_landing);

        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnNavigationItemSelectedListener(navListener);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // Shows the home tabs and records navigation_home, so tapping Home in the bottom bar right
        // after start does nothing.
        showFragment(new TabsFragment(), R.id.navigation_home);


        LinearLayout adContainer = (LinearLayout) findViewById(R.id.admob_adview);

        bannerAd = new AdView(this, getString(R.string.facebook_banner_id), AdSize.BANNER_HEIGHT_50);

        adContainer.addView(bannerAd);

        // Registers the device hash stored in hash_ads_id as a test device for the ads SDK.
        AdSettings.addTestDevice(getString(R.string.hash_ads_id));

        bannerAd.loadAd();

        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_intertital_id));


        AdSettings.addTestDevice(getString(R.string.hash_ads_id));
        interstitialAd.loadAd();

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows the interstitial as soon as it has loaded; a failed load reaches the empty
                // onError, so nothing is shown and nothing retries.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        });


        // Notification channels exist only from API 26; creating one with an id that already
        // exists adds no second channel, so repeating this on every onCreate keeps a single one,
        // and low importance means its notifications make no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));
        }

        // Build a description of each extra delivered with the launching intent.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
                String messages1 = new StringBuilder().append("Key: ").append(key).append(" Value: ").append(value).toString();
            }
        }


    }


    public InterstitialAd interstitialAd;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checks are separate ifs, not else-ifs, but each compares against a different id, so
        // one item runs at most one branch before the call to super.
        int id = item.getItemId();

        /*
         * GraphActivity Keyword Events
         *
         */

        if (id == R.id.upload) {
            // Opens the upload screen with no extras.
            Intent intent = new Intent(LandingActivity.this, UploadActivity.class);
            startActivity(intent);
        }

        if (id == R.id.al) {
            Intent intent = new Intent(LandingActivity.this, GraphActivity.class);
            // Each GraphActivity branch differs only in the string stored under keyName: R.id.al
            // sends "12", R.id.li sends "1", and so on up to R.id.na with "13".
            intent.putExtra("keyName", "12");
            startActivity(intent);
        }

        if (id == R.id.li) {
            Intent intent = new Intent(LandingActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "1");
            startActivity(intent);
        }

        if (id == R.id.su) {
            Intent intent = new Intent(LandingActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "2");
            startActivity(intent);
        }

        if (id == R.id.va) {
            Intent intent = new Intent(LandingActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "3");
            startActivity(intent);
        }

        if (id == R.id.ha) {
            Intent intent = new Intent(LandingActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "4");
            startActivity(intent);
        }

        if (id == R.id.he) {
            Intent intent = new Intent(LandingActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "5");
            startActivity(intent);
        }

        if (id == R.id.krs) {
            Intent intent = new Intent(LandingActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "6");
            startActivity(intent);
        }
        if (id == R.id.ka) {
            Intent intent = new Intent(LandingActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "7");
            startActivity(intent);

        }
        if (id == R.id.ba) {
            Intent intent = new Intent(LandingActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "8");
            startActivity(intent);

        }
        if (id == R.id.tu) {
            Intent intent = new Intent(LandingActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "9");
            startActivity(intent);

        }

        if (id == R.id.ga) {
            Intent intent = new Intent(LandingActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "10");
            startActivity(intent);

        }
        if (id == R.id.ma) {
            Intent intent = new Intent(LandingActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "11");
            startActivity(intent);

        }

        if (id == R.id.na) {
            Intent intent = new Intent(LandingActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "13");
            startActivity(intent);

        }

        if (id == R.id.nav_item_home) {
            // Passes the menu item's own id, which differs from navigation_home, so after start
            // the first press replaces the fragment and a second one is refused until another id
            // is shown.
            showFragment(new TabsFragment(), item.getItemId());

        }

        if (id == R.id.pri) {

            // Fills the builder's AlertParams directly, the same fields setTitle, setView and
            // setPositiveButton write.
            AlertDialog.Builder builder = new AlertDialog.Builder(LandingActivity.this);

            builder.P.mTitle = ("Privacy and Policy");
            WebView webView = new WebView(LandingActivity.this);
            webView.loadUrl("http://www.privacy-host.example/privacy/privacy_policy_dams.html");
            webView.setWebViewClient(new LandingWebClient(this));
            builder.P.mView = webView;
            // A layout id of 0 makes the dialog use mView instead of inflating a layout, and no
            // custom spacing is applied around it.
            builder.P.mViewLayoutResId = 0;
            builder.P.mViewSpacingSpecified = false;

            DismissClickListener listener = new DismissClickListener(LandingActivity.this);
            builder.P.mPositiveButtonText = ("Close");
            builder.P.mPositiveButtonListener = listener;


            // show creates the dialog from these params and displays it in one call.
            builder.show();


        }

        // Reached for every id, matched or not, so the superclass also sees each selection.
        return super.onOptionsItemSelected(item);

    }


    @Override
    public void onDestroy() {
        // Release the banner ad resources.
        if (bannerAd != null) {
            // The null checks cover an onCreate that stopped before the ads were assigned.
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }


    /* Creating an options menu for the landing activity
     *
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        // The ids compared in onOptionsItemSelected come from this menu resource.
        menuInflater.inflate(R.menu.navigation_drawer_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


}
