/*
 * Starts the filter-pack product lookup once the billing connection is ready. On an OK setup it
 * asks the billing client for in-app details of every id in ProductIds.skus, and
 * FiltersPackSkuListener stores them and loads the packs. On any other result the packs load at
 * once without product details. A lost connection is ignored here.
 */
package app.zenroren.filterpack;

import app.billing.ProductIds;
import com.dalnera.zenroren.ui.photofilters.FiltersPackActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class FiltersPackBillingListener implements BillingClientStateListener {
  public final FiltersPackActivity activity;

  public FiltersPackBillingListener(FiltersPackActivity activity2) {
    this.activity = activity2;
  }

  @Override
  public void onBillingServiceDisconnected() {
  }

  @Override
  public void onBillingSetupFinished(BillingResult billingResult) {
    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
      FiltersPackActivity filtersPackActivity = this.activity;
      Objects.requireNonNull(filtersPackActivity);
      List skus = ProductIds.skus;
      // Copies the ids into an ArrayList, which is passed as the builder's list argument.
      ArrayList list = new ArrayList<>(skus);
      SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder().setSkusList(list).setType(BillingClient.SkuType.INAPP)
            .build();
      Intrinsics.checkNotNullExpressionValue(skuDetailsParams, "SkuDetailsParams.newBuil…APP)\n            .build()");
      BillingClient billingClient = filtersPackActivity.billingClient;
      // The activity's billingClient must be set before setup finishes; otherwise an
      // uninitialized-property exception is thrown.
      if (billingClient != null) {
        billingClient.querySkuDetailsAsync(skuDetailsParams, new FiltersPackSkuListener(filtersPackActivity));
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
        throw null;
      }
    } else {
      FiltersPackActivity filtersPackActivity2 = this.activity;
      // The packs still load when billing is not ready, just without SKU details.
      filtersPackActivity2.loadFilterPacks();
    }
  }
}
