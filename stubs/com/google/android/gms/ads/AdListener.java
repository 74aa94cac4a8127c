// Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central): ads never show here; banner ad events.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
