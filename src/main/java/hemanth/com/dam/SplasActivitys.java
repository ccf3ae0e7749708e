/*
 * Splash screen: shows its layout and, 1600 ms later, opens LandingActivity and finishes itself.
 */
package hemanth.com.dam;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class SplasActivitys extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splas_activitys);

        ProgressBar progressBar = findViewById(R.id.progressBar);

        SharedPreferences sharedPreferences = getSharedPreferences("M", MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();


        // Created on the main thread in onCreate, so it uses that thread's looper and the runnable
        // runs on the UI thread.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Open the landing screen once the splash delay has passed.
                Intent intent = new Intent(SplasActivitys.this, LandingActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from the landing
                // screen does not return here.
                finish();

            }
        }, 1600);


    }

    /** Set in onCreate; onDestroy drops the pending hand-over, so leaving early opens nothing. */
    public Handler handler;

    @Override
    public void onDestroy() {
        // Passing null clears every callback and message pending on this handler, including the
        // delayed hand-over.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
