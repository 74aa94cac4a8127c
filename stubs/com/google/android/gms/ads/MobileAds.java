// Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central): ads never show here; SDK start-up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
