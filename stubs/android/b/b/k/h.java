// Stand-in for the support library's AppCompatActivity: a(Toolbar) makes the toolbar the action
// bar.
package b.b.k;

import androidx.appcompat.widget.Toolbar;

import b.k.a.e_2;

public class h extends e_2 {

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
