// Stand-in for the ad network's start-up call: there is no service to reach.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static boolean initialized;

    public static void initialize(Context context) {
        // Only sets a flag here; the SDK's call starts its ad service.
        initialized = true;
    }
}
