/*
 * Advances the tutorial carousel one page per click. On the last page it instead shows a loading
 * dialog and requests the account's bio-site alias, passing the tutorial fragment to
 * BioSiteAliasCallback. The fragment is reached through the adapter this listener holds, and the
 * pager through that fragment's view cache.
 */
package app.bio.onboarding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.api.ApiClient;
import app.api.BioSiteService;

import com.dalnera.zenroren.R;

import kotlin.jvm.internal.Intrinsics;

public final class NextButtonClickListener implements View.OnClickListener {
    public final BioSiteTutorialFragment.TutorialAdapter tutorialAdapter;

    public NextButtonClickListener(BioSiteTutorialFragment.TutorialAdapter adapter) {
        this.tutorialAdapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        BioSiteTutorialFragment bioSiteTutorialFragment = this.tutorialAdapter.fragment;
        ViewPager2 carouselView = (ViewPager2) bioSiteTutorialFragment.findCachedView(R.id.carouselView);
        Intrinsics.checkNotNullExpressionValue(carouselView, "carouselView");
        int currentItem = carouselView.getCurrentItem();
        ViewPager2 pagerWithAdapter = (ViewPager2) bioSiteTutorialFragment.findCachedView(R.id.carouselView);
        Intrinsics.checkNotNullExpressionValue(pagerWithAdapter, "carouselView");
        RecyclerView.Adapter adapter = pagerWithAdapter.getAdapter();
        // The pager must already have an adapter; otherwise this throws before any page change.
        Intrinsics.checkNotNull(adapter);
        Intrinsics.checkNotNullExpressionValue(adapter, "carouselView.adapter!!");
        // Example: with 3 pages, items 0 and 1 scroll smoothly to 1 and 2; item 2 equals 3 - 1, so
        // that click starts the request instead.
        if (currentItem != adapter.getItemCount() - 1) {
            ((ViewPager2) bioSiteTutorialFragment.findCachedView(R.id.carouselView)).setCurrentItem(((ViewPager2) bioSiteTutorialFragment.findCachedView(R.id.carouselView)).getCurrentItem() + 1, true);
            return;
        }
        // The dialog is shown before the call is enqueued; enqueue is asynchronous, so this method
        // returns while the request is still running.
        bioSiteTutorialFragment.showProgressDialog(bioSiteTutorialFragment.getString(R.string.loading_message));
        ((BioSiteService) ApiClient.bioSiteApi.getValue()).getBioSiteAlias().enqueue(new BioSiteAliasCallback(bioSiteTutorialFragment));
    }
}
