/*
 * Applies the view model's current post filter to the fragment. Then, when the owner asks for a
 * refresh, it shows the interstitial ad that the fragment holds.
 */
package app.feed.post;

import app.feed.home.FilterOption;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import kotlin.jvm.internal.Intrinsics;

public final class FilterRefreshRunnable implements Runnable {
    public final PostFeedFragment.FilterOwner owner;

    public FilterRefreshRunnable(PostFeedFragment.FilterOwner filterOwner) {
        this.owner = filterOwner;
    }

    @Override
    public final void run() {
        PostFeedFragment postFeedFragment = this.owner.fragment;
        FilterOption.PostFilter filter = postFeedFragment.getViewModel().getFilterLiveData().getValue();
        // Throws when the filter live data has no value yet, so this must run only after a filter
        // has been set.
        Intrinsics.checkNotNull(filter);
        postFeedFragment.setFilter(filter);
        PostFeedFragment.FilterOwner owner = this.owner;
        if (owner.shouldRefresh) {
            PostFeedFragment fragment = owner.fragment;
            InterstitialAd adManager = fragment.adManager;
            // The ad may not have loaded yet. In that case nothing is shown, and the filter is
            // still applied.
            if (adManager != null) {
                adManager.show(fragment.requireActivity());
            }
        }
    }
}
