// Stand-in for the Audience Network SDK (an ad service, not served here): only what the app calls.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** Nothing to set up: the stand-in serves no ads. */
    public static void initialize(Context context) {
    }
}
