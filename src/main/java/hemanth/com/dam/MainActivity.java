/*
 * Alternative main screen: it puts TabsFragment in containerView, requests the Firebase instance
 * ID token, and loads a banner and an interstitial ad. Its options menu opens GraphActivity with a
 * keyName extra, swaps the home tabs back in, or shows a privacy-policy dialog. Fragment swaps go
 * through the fragmentManager and fragmentTransaction fields, which each swap overwrites with a
 * fresh transaction. Nothing records which fragment is shown, so every home request replaces it
 * again.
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.c0;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.iid.t;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.iid.FirebaseInstanceId;

import app.dashboard.DismissClickListener2;
import app.dashboard.TabsFragment;
import app.dashboard.UrlLoadingWebViewClient;

import hemanth.com.dam.garphactivity.GraphActivity;

public class MainActivity extends AppCompatActivity {


    /**
     * Both fields keep only the most recent swap; a committed transaction cannot be committed
     * again, so each swap builds a new one.
     */
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    public AdView bannerAd;
    public InterstitialAd interstitialAd;

    /**
     * Same three steps as onCreate and the nav_item_home branch; it replaces the fragment even
     * when TabsFragment is already shown, and adds nothing to the back stack.
     */
    public void loadHomeFragment() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = new BackStackRecord((FragmentManagerImpl) fragmentManager);
        fragmentTransaction.replace(R.id.containerView, new TabsFragment());
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dam_layout must provide containerView, admob_adview and toolbar; without admob_adview
        // the addView call below throws a NullPointerException.
        setContentView(R.layout.dam_layout);

        // Channels exist only from API 26; an existing id is not duplicated, so this can run on
        // every onCreate.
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


        /*
         * Getting the FireBase Token value
         */

        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();

        // The task completes with an InstanceIdResult holding the token; its outcome is handled by
        // the listener below.
        Task<InstanceIdResult> tokenTask = instanceId.a(t.a(instanceId.b_4), "*");

        OnCompleteListener<InstanceIdResult> firebaseCompleteListener =
                new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        // A failed task returns here before getResult, which would throw for a
                        // failed task.
                        if (!task.isSuccessful()) {
                            Exception exception = task.getException();
                            return;
                        }

                        // Get new Instance ID token
                        InstanceIdResult tokenResult = task.getResult();
                        String s = tokenResult.getToken();


                    }
                };


        c0<InstanceIdResult> tokenTaskImpl = (c0<InstanceIdResult>) tokenTask;
        // The listener runs on the main thread once the token request completes.
        tokenTaskImpl.addOnCompleteListener(TaskExecutors.MAIN_THREAD, firebaseCompleteListener);


        // Fills the container at start; without it the screen stays empty until the home menu item
        // is picked.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = new BackStackRecord((FragmentManagerImpl) fragmentManager);
        fragmentTransaction.replace(R.id.containerView, new TabsFragment());
        fragmentTransaction.commit();


        //Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this.getApplicationContext());

        // Instantiate an AdView view
        bannerAd = new AdView(this, getString(R.string.facebook_banner_id), AdSize.BANNER_HEIGHT_50);

        // Registers the device hash stored in hash_ads_id as a test device for the ads SDK.
        AdSettings.addTestDevice(getString(R.string.hash_ads_id));

        // Find the ad container in the layout.
        LinearLayout adContainer = findViewById(R.id.admob_adview);

        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);

        // Request an ad
        bannerAd.loadAd();

        // Kept in a field so the listener and onDestroy reach the same instance.
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_intertital_id));


        // load the ad
        interstitialAd.loadAd();
        // show is called once the ad has loaded, as in LandingActivity.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows the interstitial the moment loading finishes.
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

        // Set as the action bar, the toolbar shows the menu that onCreateOptionsMenu inflates.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Independent ifs on distinct ids, so one selection runs at most one branch; R.id.upload
        // has no branch here and goes only to super.
        int id = item.getItemId();

        /*
         * GraphActivity Keyword Events
         *
         */

        if (id == R.id.al) {
            Intent intent = new Intent(MainActivity.this, GraphActivity.class);
            // Same id-to-value mapping as LandingActivity: R.id.al sends "12", R.id.li "1",
            // R.id.su "2", through R.id.na with "13".
            intent.putExtra("keyName", "12");
            startActivity(intent);
        }

        if (id == R.id.li) {
            Intent intent = new Intent(MainActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "1");
            startActivity(intent);
        }

        if (id == R.id.su) {
            Intent intent = new Intent(MainActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "2");
            startActivity(intent);
        }

        if (id == R.id.va) {
            Intent intent = new Intent(MainActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "3");
            startActivity(intent);
        }

        if (id == R.id.ha) {
            Intent intent = new Intent(MainActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "4");
            startActivity(intent);
        }

        if (id == R.id.he) {
            Intent intent = new Intent(MainActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "5");
            startActivity(intent);
        }

        if (id == R.id.krs) {
            Intent intent = new Intent(MainActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "6");
            startActivity(intent);
        }

        if (id == R.id.ka) {
            Intent intent = new Intent(MainActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "7");
            startActivity(intent);

        }
        if (id == R.id.ba) {
            Intent intent = new Intent(MainActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "8");
            startActivity(intent);

        }
        if (id == R.id.tu) {
            Intent intent = new Intent(MainActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "9");
            startActivity(intent);

        }

        if (id == R.id.ga) {
            Intent intent = new Intent(MainActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "10");
            startActivity(intent);

        }

        if (id == R.id.ma) {
            Intent intent = new Intent(MainActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "11");
            startActivity(intent);

        }

        if (id == R.id.na) {
            Intent intent = new Intent(MainActivity.this, GraphActivity.class);
            intent.putExtra("keyName", "13");
            startActivity(intent);

        }

        if (id == R.id.nav_item_home) {
            // No check against the shown fragment: each press replaces the container's content
            // with a new TabsFragment.
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = new BackStackRecord((FragmentManagerImpl) fragmentManager);
            fragmentTransaction.replace(R.id.containerView, new TabsFragment());
            fragmentTransaction.commit();


        }

        if (id == R.id.pri) {


            // Writes the builder's AlertParams directly, the fields setTitle, setView and
            // setPositiveButton fill.
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

            builder.P.mTitle = ("Privacy and Policy");
            WebView webView = new WebView(MainActivity.this);
            webView.loadUrl("http://www.privacy-host.example/privacy/privacy_policy_dams.html");
            // The WebView, already loading the policy page, becomes the dialog body.
            webView.setWebViewClient(new UrlLoadingWebViewClient(this));
            builder.P.mView = webView;
            // With a layout id of 0 the dialog shows mView rather than inflating a layout, and no
            // custom spacing surrounds it.
            builder.P.mViewLayoutResId = 0;
            builder.P.mViewSpacingSpecified = false;

            DismissClickListener2 listener = new DismissClickListener2(MainActivity.this);
            builder.P.mPositiveButtonText = ("Close");
            builder.P.mPositiveButtonListener = listener;


            // Creates the dialog from the params and shows it in one call.
            builder.show();


        }

        // Called for matched and unmatched ids alike.
        return super.onOptionsItemSelected(item);

    }


    @Override
    public void onDestroy() {
        // Release the ad resources.
        if (bannerAd != null) {
            // The null checks cover an onCreate that stopped before the ads were created.
            bannerAd.destroy();
        }

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        super.onDestroy();
    }

    /* Creating an options menu for the main activity
     *
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        MenuInflater menuInflater = getMenuInflater();
        // Supplies the item ids that onOptionsItemSelected tests.
        menuInflater.inflate(R.menu.navigation_drawer_menu, menu);
        return super.onCreateOptionsMenu(menu);

    }


}
