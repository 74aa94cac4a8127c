/*
 * Receives the in-app product details and stores the list on the activity whatever the response
 * code. It then loads the filter packs, so the packs load after the query whether or not it
 * succeeded.
 */
package app.zenroren.filterpack;

import com.android.billingclient.api.SkuDetails;
import com.dalnera.zenroren.ui.photofilters.FiltersPackActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class FiltersPackSkuListener implements SkuDetailsResponseListener {
  public final FiltersPackActivity activity;

  public FiltersPackSkuListener(FiltersPackActivity filtersPackActivity) {
    this.activity = filtersPackActivity;
  }

  @Override
  public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
    FiltersPackActivity filtersPackActivity = this.activity;
    filtersPackActivity.skuDetails = list;
    filtersPackActivity.loadFilterPacks();
  }
}
