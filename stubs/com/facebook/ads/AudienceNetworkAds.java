// Stand-in for the Facebook Audience Network SDK (ad service, not served): SDK start-up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
        // There is no ad service to connect to, so there is nothing to set up.
    }
}
