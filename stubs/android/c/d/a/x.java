// Stand-in for one image load request: URL, placeholder and fade option, then the target view.
package c.d.a;

import android.widget.ImageView;

public class x {
    public boolean c_4; // true: show the image at once; false: fade it in
    public int e;       // placeholder drawable resource id, 0 for none
    private final t loader;
    private final String url;

    x(t loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    // Loads the image into target; callback may be null.
    public void a(ImageView target, e_2 callback) {
        loader.load(url, target, e, !c_4, callback);
    }
}
