package app.zenroren.filterpack;

import app.billing.ProductIds;
import com.dalnera.zenroren.ui.photofilters.FiltersPackActivity;

import d.e.a.a.c;
import d.e.a.a.e;
import d.e.a.a.g;
import d.e.a.a.i;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the billing setup outcome for FiltersPackActivity. Either way the activity ends up
 * calling loadFilterPacks, directly or after the SKU query.
 */
public final class FiltersPackBillingListener implements e {
  public final FiltersPackActivity activity;

  public FiltersPackBillingListener(FiltersPackActivity activity2) {
    this.activity = activity2;
  }

  @Override
  public void b() {
  }

  @Override
  public void a(g billingResult) {
    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
    // Only an a of zero leads to the SKU query; any other value loads the packs with no SKU
    // details fetched here.
    if (billingResult.a == 0) {
      FiltersPackActivity filtersPackActivity = this.activity;
      int requestCode = FiltersPackActivity.requestCode;
      Objects.requireNonNull(filtersPackActivity);
      ProductIds productIds = ProductIds.INSTANCE;
      List skus = ProductIds.skus;
      // Copies the shared ProductIds.skus list, so the query params never alias it.
      ArrayList list = new ArrayList<>(skus);
      i skuDetailsParams = new i();
      skuDetailsParams.a = "inapp";
      skuDetailsParams.b = list;
      Intrinsics.checkNotNullExpressionValue(skuDetailsParams, "SkuDetailsParams.newBuil…APP)\n            .build()");
      c billingClient = filtersPackActivity.billingClient;
      if (billingClient != null) {
        billingClient.d(skuDetailsParams, new FiltersPackSkuListener(filtersPackActivity));
      } else {
        // A missing billingClient never falls through, because this branch always ends by
        // throwing.
        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
        throw null;
      }
    } else {
      FiltersPackActivity filtersPackActivity2 = this.activity;
      int requestCode2 = FiltersPackActivity.requestCode;
      filtersPackActivity2.loadFilterPacks();
    }
  }
}
