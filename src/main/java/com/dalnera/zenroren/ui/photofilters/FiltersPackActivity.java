/*
 * Shows a store of photo filter packs and lets the user buy the retro pack or pick a pack to use.
 * initViews shows a spinner, creates a Play Billing client whose purchase updates go to
 * purchasesListener, and registers for EventBus events. loadFilterPacks builds three rows from the
 * cached skuDetails and the stored set of owned pack ids, then hides the spinner. Tapping a locked
 * row launches the billing flow, and tapping an unlocked one stores the pack id and finishes. A
 * completed purchase, or a ProductHolder event, reaches recordPurchase, which rebuilds the owned
 * set from Play's in-app purchases, saves it and redraws the list.
 */
package com.dalnera.zenroren.ui.photofilters;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.premium.PurchasePlanActivity;

import app.account2.AccountManager;
import app.zenroren.fragment.BaseActivity;
import app.billing.PurchaseAcknowledger;
import app.data.dao.AndroidUtils;
import app.model.ProductHolder;
import app.zenroren.filterpack.FilterPackAdapter;
import app.zenroren.filterpack.FilterPackItem;
import app.zenroren.filterpack.FilterPacksKt;
import app.zenroren.filterpack.FilterPacksKt.FilterPack;
import app.zenroren.filterpack.FiltersPackBillingListener;
import app.zenroren.pages.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Filters store to purchase various filter packs
 */
public final class FiltersPackActivity extends BaseActivity implements FilterPackAdapter.FilterPackClickListener {

    /**
     * Created in initViews; recordPurchase, onFilterPackClick and purchasesListener all use it, so
     * they must run after initViews.
     */
    public BillingClient billingClient;
    /**
     * Read by loadFilterPacks, which treats null as an empty list; the retro row then has no
     * SkuDetails, and tapping it shows purchase_not_supported.
     */
    public List<? extends SkuDetails> skuDetails;
    /**
     * Map from view id to view, created on first use by findCachedView.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void onPremiumClick() {
        startActivity(new Intent(this, PurchasePlanActivity.class));
    }

    @Override
    public void initViews(final Bundle savedInstanceState) {
        enableHomeAsUp();
        String string = getString(R.string.select_filters);
        setTitleText(string);

        // The spinner stays visible until loadFilterPacks hides it.
        ProgressBar progressBar = (ProgressBar) findCachedView(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        // Every purchase update from a flow launched on this client is delivered to
        // purchasesListener.
        BillingClient billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(purchasesListener)
                .build();

        // The field is assigned before startConnection, so any callback that reaches this activity
        // finds a non-null client.
        this.billingClient = billingClient;
        billingClient.startConnection(new FiltersPackBillingListener(this));
        // Pairs with the unregister in onDestroy; without it onSubscriptionPurchased never fires.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because recordPurchase updates views and shows a toast; it receives
     * the ProductHolder that PurchasePlanActivity posts after a purchase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSubscriptionPurchased(ProductHolder event) {
        recordPurchase(event.productId);
    }

    /**
     * Stores the ids of the filter packs bought as in-app products and reloads the list.
     */
    public final void recordPurchase(final String sku) {
        // The sku argument is only logged; ownership is worked out from the full purchase list
        // below.
        AppLog.logDebug("FilterPackActivity", sku + " purchased");
        // A synchronous query of in-app purchases; response code 0 means OK, and on any other code
        // nothing is saved and the list is not reloaded.
        Purchase.PurchasesResult queryPurchases = billingClient.queryPurchases("inapp");
        if (queryPurchases.getResponseCode() == 0) {
            List<Purchase> purchasesList = queryPurchases.getPurchasesList();
            // A set, so several purchases of retro_filter_pack add the retro id only once; no
            // other product maps to a pack id.
            Set<String> purchasedPackIds = new LinkedHashSet<>();
            if (purchasesList != null) {
                for (Purchase purchase : purchasesList) {
                    if (purchase.getSkus().contains("retro_filter_pack")) {
                        purchasedPackIds.add(FilterPack.RETRO.getId());
                    }
                }
            }
            // The new set replaces the stored one entirely; apply writes to disk later but updates
            // the in-memory preferences at once, so loadFilterPacks reads the new set.
            SharedPreferences.Editor editor = AndroidUtils.getPrefs().edit();
            editor.putStringSet("purchased_filter_packs", purchasedPackIds);
            editor.apply();
            loadFilterPacks();
            AndroidUtils.showToast(this, getString(R.string.filters_unlocked), true);
        }
    }

    /**
     * Rebuilds the layout manager and adapter on each call, so it can run again after a purchase
     * to refresh the lock state.
     */
    public final void loadFilterPacks() {
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));

        List<? extends SkuDetails> skuDetailsList = this.skuDetails;
        if (skuDetailsList == null) {
            skuDetailsList = Collections.emptyList();
        }

        // The first details entry whose sku is retro_filter_pack; it stays null when that product
        // is not in the list.
        SkuDetails retroPack = null;
        for (SkuDetails details : skuDetailsList) {
            if (Objects.equals(details.getSku(), "retro_filter_pack")) {
                retroPack = details;
                break;
            }
        }

        FilterPack filterPack = FilterPack.RETRO;

        // Packs owned through a subscription or through a stored in-app purchase
        List<FilterPack> purchasedPacks;
        // A subscriber owns every FilterPack value, whatever was bought in-app.
        if (AccountManager.INSTANCE.isSubscribed()) {
            purchasedPacks = Arrays.asList(FilterPack.values());
        } else {
            // Each stored id is mapped to the FilterPack with the same id, and ids with no match
            // are skipped, so a stored set of the retro id and an unknown id gives [RETRO].
            Set<String> purchasedPackIds = AndroidUtils.getPrefs().getStringSet("purchased_filter_packs", Collections.<String>emptySet());
            purchasedPacks = new ArrayList<>();
            for (String packId : purchasedPackIds) {
                FilterPack matchingPack = null;
                for (FilterPack pack : FilterPack.values()) {
                    if (Objects.equals(pack.getId(), packId)) {
                        matchingPack = pack;
                        break;
                    }
                }
                if (matchingPack != null) {
                    purchasedPacks.add(matchingPack);
                }
            }
        }
        // Only the retro row can be locked; the other two are always built unlocked.
        boolean locked = !purchasedPacks.contains(FilterPack.RETRO);

        String price;
        // A fixed fallback label is used when no details or no price were loaded, so the row still
        // shows a price even though it cannot be bought.
        if (retroPack == null || (price = retroPack.getPrice()) == null) {
            price = "$0.99";
        }

        // Animation previews shown in the retro row's carousel, in this order.
        ArrayList<String> previews = new ArrayList<>();
        previews.add("https://assets.example/uploads/lotties/filters/vintage1.json");
        previews.add("https://assets.example/uploads/lotties/filters/vintage2.json");
        previews.add("https://assets.example/uploads/lotties/filters/vintage3.json");
        previews.add("https://assets.example/uploads/lotties/filters/vintage4.json");
        previews.add("https://assets.example/uploads/lotties/filters/vintage5.json");

        // The filter count is the size of the list createRetroFilters builds; retroPack may be
        // null, and onFilterPackClick handles that case.
        final FilterPackItem retroPackItem = new FilterPackItem(
                filterPack.getId(),
                FilterPackItem.ViewType.LOTTIE_CAROUSEL,
                FilterPacksKt.getPackName(filterPack, this),
                FilterPacksKt.createRetroFilters(this).size(),
                locked,
                price,
                previews,
                retroPack
        );

        // The monochrome and free packs have no price and no SkuDetails and are never locked, so
        // tapping them always selects them.
        final FilterPackItem monochromeItem = new FilterPackItem( FilterPack.MONOCHROME.getId(), FilterPackItem.ViewType.SINGLE_IMAGE, FilterPacksKt.getPackName(FilterPack.MONOCHROME, this), FilterPacksKt.createMonochromeFilters(this).size(), false, null, Collections.singletonList("https://assets.example/uploads/blacknwhite.jpg"),
                null);

        final FilterPackItem freeItem = new FilterPackItem( FilterPack.FREE.getId(), FilterPackItem.ViewType.SINGLE_IMAGE, FilterPacksKt.getPackName(FilterPack.FREE, this), FilterPacksKt.createFreeFilters(this).size(), false, null, Collections.singletonList("https://assets.example/uploads/Frame1414.png"),
                null);

        // The rows appear in this order: retro, monochrome, free.
        ArrayList<FilterPackItem> filterPackItems = new ArrayList<>();
        filterPackItems.add(retroPackItem);
        filterPackItems.add(monochromeItem);
        filterPackItems.add(freeItem);

        boolean shouldShowPremiumCard;
        // The adapter offers the premium card only to users who are not subscribed.
        if (AccountManager.INSTANCE.isSubscribed()) { shouldShowPremiumCard = false; } else { shouldShowPremiumCard = true;}
        recyclerView.setAdapter(new FilterPackAdapter(filterPackItems, this, shouldShowPremiumCard));
        ProgressBar progressBar = (ProgressBar) findCachedView(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFilterPackClick(FilterPackItem filterPackItem) {
        // A locked pack starts a purchase instead of being selected.
        if (filterPackItem.locked) {
            final SkuDetails skuDetails = filterPackItem.getSkuDetails();
            if (skuDetails == null) {
                AndroidUtils.showToast(this, getString(R.string.purchase_not_supported), true);
                return;
            }

            BillingFlowParams build = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();

            // Only a code returned at once is checked here, and a non-zero code means the flow did
            // not start; the purchase result itself arrives later in purchasesListener.
            BillingResult responseCode = billingClient.launchBillingFlow(this, build);
            if (responseCode.getResponseCode() != 0) {
                showGenericError();
                return;
            }
            return;
        }

        // The chosen pack id is saved under active_filter_pack in preferences rather than put in
        // the result Intent, and the activity returns RESULT_OK.
        String packId = filterPackItem.getId();
        AndroidUtils.putString("active_filter_pack", packId);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Looks up each id once and reuses the result; when findViewById returns null, that null is
     * cached, so later calls look the view up again.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Unlocks the bought pack and acknowledges the purchase once the billing flow completes.
     */
    public final PurchasesUpdatedListener purchasesListener = (billingResult, list) -> {
        // Only an OK result with a non-empty list is handled; cancellations and errors are
        // ignored.
        if (billingResult.getResponseCode() == 0 && !(list == null || list.isEmpty())) {
            // Only the first purchase's state is checked, so a pending purchase is neither
            // recorded nor acknowledged here.
            Purchase purchasedSku = list.get(0);
            if (purchasedSku.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                String sku = purchasedSku.getSkus().get(0);
                recordPurchase(sku);
                // The billing library refunds purchases that stay unacknowledged, so the whole
                // list is acknowledged after the purchase is recorded.
                PurchaseAcknowledger.acknowledgePurchases(this.billingClient, list);
            }
        }
    };
}
