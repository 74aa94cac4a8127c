package app.feed.post;

import app.feed.home.FilterOption;

public final class FilterRefreshRunnable implements Runnable {
    public final PostFeedFragment.FilterOwner owner;

    public FilterRefreshRunnable(PostFeedFragment.FilterOwner filterOwner) {
        this.owner = filterOwner;
    }

    /**
     * Applies the filter currently held by the view model. The second step runs only when the
     * request asks for a refresh and the fragment already has an adManager.
     */
    @Override
    public final void run() {
        PostFeedFragment postFeedFragment = this.owner.fragment;
        FilterOption.PostFilter filter = (FilterOption.PostFilter) PostFeedFragment.getViewModel(postFeedFragment).selectedFilterLiveData.d();
        r0.r.c.j.c(filter);
        postFeedFragment.setFilter(filter);
        PostFeedFragment.FilterOwner owner = this.owner;
        if (owner.request.shouldRefresh) {
            PostFeedFragment fragment = owner.fragment;
            d.j.b.d.a.x.a_2 adManager = fragment.adManager;
            if (adManager != null) {
                adManager.d(fragment.U0());
            }
        }
    }
}
