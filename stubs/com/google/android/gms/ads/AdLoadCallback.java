// Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central): ads never show here; full-screen ad load events.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
