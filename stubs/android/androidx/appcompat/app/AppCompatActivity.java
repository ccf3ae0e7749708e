// Stand-in for the support library's AppCompatActivity: setSupportActionBar(Toolbar) makes the
// toolbar the action bar.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        // Sets the framework action bar, where AppCompat installs its own support action bar.
        setActionBar(toolbar);
    }
}
