// Stand-in for the ad network's banner: a plain placeholder of the banner's height that shows
// "Ad"; the stand-in service never fills it.
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

    public final String placementId;
    public boolean destroyed;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(0xFF424242);
        setBackgroundColor(0xFFE0E0E0);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (size.height * context.getResources().getDisplayMetrics().density)));
    }

    /**
     * Does nothing here, unlike the SDK's AdView, which requests a banner from the network.
     */
    public void loadAd() {
    }

    public void destroy() {
        destroyed = true;
    }
}
