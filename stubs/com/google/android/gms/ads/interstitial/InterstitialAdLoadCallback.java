// Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central): ads never show here; interstitial load events.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
