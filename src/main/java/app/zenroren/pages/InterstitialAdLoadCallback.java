/*
 * Adapts the ads SDK's interstitial load callback to a ResultListener: a loaded ad goes to
 * onResult, and a failure goes to onError.
 */
package app.zenroren.pages;

public final class InterstitialAdLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
    public final ResultListener listener;

    public InterstitialAdLoadCallback(ResultListener resultListener) {
        this.listener = resultListener;
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
        // The error's cause may be null, which gives a Throwable with a null message.
        com.google.android.gms.ads.AdError cause = error.getCause();
        this.listener.onError(new Throwable(cause != null ? cause.getMessage() : (String) null));
    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
        this.listener.onResult(interstitialAd);
    }
}
