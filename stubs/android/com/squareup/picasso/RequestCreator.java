// Stand-in for one image load request: URL, placeholder and fade option, then the target view.
package com.squareup.picasso;

import android.widget.ImageView;

public class RequestCreator {
    /**
     * Public fields stand in for the library's placeholder() and noFade() calls.
     */
    public boolean noFade; // true: show the image at once; false: fade it in
    public int placeholderResId;       // placeholder drawable resource id, 0 for none
    private final Picasso loader;
    private final String url;

    RequestCreator(Picasso loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    // Loads the image into target; callback may be null.
    public void into(ImageView target, Callback callback) {
        loader.load(url, target, placeholderResId, !noFade, callback);
    }
}
