package app.zenroren.filterpack;

import com.android.billingclient.api.SkuDetails;
import com.dalnera.zenroren.ui.photofilters.FiltersPackActivity;

import d.e.a.a.g;
import d.e.a.a.j;

import java.util.List;

/**
 * Hands the queried SKU details to the activity and reloads the packs.
 */
public final class FiltersPackSkuListener implements j {
  public final FiltersPackActivity activity;

  public FiltersPackSkuListener(FiltersPackActivity filtersPackActivity) {
    this.activity = filtersPackActivity;
  }

  @Override
  public final void a(g billingResult, List<SkuDetails> list) {
    r0.r.c.j.e(billingResult, "<anonymous parameter 0>");
    FiltersPackActivity filtersPackActivity = this.activity;
    // This is set before loadFilterPacks so the reload sees the new details. The result argument
    // is ignored.
    filtersPackActivity.skuDetails = list;
    filtersPackActivity.loadFilterPacks();
  }
}
