/*
 * Result listener that stores the delivered object, cast to InterstitialAd, in the fragment's
 * adManager field. onError does nothing, so on failure the field keeps its previous value.
 */
package app.feed.post;

import app.zenroren.pages.ResultListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class FilterDataCallback implements ResultListener {
    public final PostFeedFragment fragment;

    public FilterDataCallback(PostFeedFragment postFeedFragment) {
        this.fragment = postFeedFragment;
    }

    @Override
    public void onError(Throwable th) {
    }

    @Override
    public void onResult(Object obj) {
        InterstitialAd adManager = (InterstitialAd) obj;
        this.fragment.adManager = adManager;
    }
}
