/*
 * Shows the premium subscription paywall and runs its purchase flow. initViews wires four controls
 * to PlanSelectClickListener with codes 0 to 3, shows the free-tier limits, opens a billing
 * connection and preselects the annual plan with a simulated click. updatePriceLabel puts a plan's
 * price into the helper text, and launchPurchaseFlow starts billing for a given SkuDetails.
 * purchasesListener marks a plan purchase as a subscription, shows a thank-you sheet, acknowledges
 * the purchase and posts a ProductHolder, which FiltersPackActivity handles in
 * onSubscriptionPurchased.
 */
package com.dalnera.zenroren.ui.premium;

import androidx.appcompat.app.ActionBar;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.dalnera.zenroren.R;

import app.core.AppConfig;
import app.zenroren.fragment.BaseActivity;
import app.billing.PurchaseAcknowledger;
import app.data.dao.AndroidUtils;
import app.model.ProductHolder;
import app.zenroren.premium.BillingSetupListener;
import app.zenroren.premium.DismissDialogAction;

import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import unnamed.PlanSelectClickListener;

/**
 * Activity to show premium subscription plans for the app
 */
public final class PurchasePlanActivity extends BaseActivity {

    /**
     * Details for the two plans; they are null until assigned, and updatePriceLabel skips a null
     * value.
     */
    public SkuDetails monthlySku;
    public SkuDetails annualSku;
    /**
     * Created in initViews and used by launchPurchaseFlow and purchasesListener.
     */
    public BillingClient billingClient;
    public HashMap<Integer, View> viewCache;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_purchase_plan;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setStatusBarColor(R.color.black_premium);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // All four controls share one listener type, told apart only by the integer code.
        findCachedView(R.id.closeImage).setOnClickListener(new PlanSelectClickListener(0, this));
        findCachedView(R.id.purchaseMonthlyPlan).setOnClickListener(new PlanSelectClickListener(1, this));
        findCachedView(R.id.purchaseAnnualPlan).setOnClickListener(new PlanSelectClickListener(2, this));
        findCachedView(R.id.purchaseBtn).setOnClickListener(new PlanSelectClickListener(3, this));

        // These labels show the free-tier limits from AppConfig, not plan prices.
        TextView powerContentPlansTV = (TextView) findCachedView(R.id.numberOfSchedules);
        powerContentPlansTV.setText(String.valueOf(AppConfig.getFreeScheduledPostLimit()));

        TextView numberOfAccountsTV = (TextView) findCachedView(R.id.numberOfAccounts);
        numberOfAccountsTV.setText(String.valueOf(AppConfig.getFreeAccountsLimit()));

        BillingClient billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(purchasesListener)
                .build();
        this.billingClient = billingClient;
        billingClient.startConnection(new BillingSetupListener(this));

        // The click runs right after startConnection, which does not wait for the connection, so
        // annualSku may still be null at this point.
        LinearLayout purchaseAnnualPlan = (LinearLayout) findCachedView(R.id.purchaseAnnualPlan);
        purchaseAnnualPlan.performClick();
    }

    /**
     * With a price of 9.99 and annualPlan true, the label is the free_trial_prefix text, a space,
     * 9.99, a slash and the year string; a null sku leaves the previous text in place.
     */
    public static void updatePriceLabel(PurchasePlanActivity activity, SkuDetails sku, boolean annualPlan) {
        if (sku != null) {
            String duration = activity.getString(annualPlan ? R.string.year : R.string.month);
            String priceLabel = activity.getString(R.string.free_trial_prefix) + " " + sku.getPrice() + "/" + duration;
            TextView purchaseBtnHelperText = (TextView) activity.findCachedView(R.id.purchaseBtnHelperText);
            purchaseBtnHelperText.setText(priceLabel);
        }
    }

    /**
     * Marks the user as subscribed, thanks them and acknowledges the purchase once the billing flow completes.
     */
    public final PurchasesUpdatedListener purchasesListener = (billingResult, list) -> {
        // Only an OK result with a non-empty list is handled, and only the first purchase's state
        // is checked.
        if (billingResult.getResponseCode() == 0 && !(list == null || list.isEmpty())) {
            Purchase purchasedSku = list.get(0);
            if (purchasedSku.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                String sku = purchasedSku.getSkus().get(0);
                // Only the two plan products set is_subscribed; any other purchased product is
                // still acknowledged and announced below.
                if (Objects.equals(sku, "yearly_plan") || Objects.equals(sku, "monthly_plan")) {
                    AndroidUtils.putBoolean("is_subscribed", true);
                    // On a destroyed activity the flag is still stored, but no dialog is shown and
                    // no analytics property is set.
                    if (!this.destroyed) {
                        MaterialDialog confirmDialog = new MaterialDialog(this, new BottomSheet(LayoutMode.WRAP_CONTENT));
                        confirmDialog.title(R.string.purchase_successful, null);
                        confirmDialog.message(R.string.thank_you_purchase_message, null, null);
                        confirmDialog.positiveButton(R.string.sweet, null, DismissDialogAction.instance);
                        confirmDialog.show();
                        AnalyticsKt.getAnalytics(Firebase.INSTANCE).setUserProperty("plan", sku);
                    }
                }
                // Every purchase in the update is acknowledged, whatever the product, so the
                // billing library does not refund it.
                PurchaseAcknowledger.acknowledgePurchases(this.billingClient, list);
                // Posts the first purchase's product id, so a registered FiltersPackActivity
                // re-queries purchases and refreshes its packs.
                EventBus.getDefault().post(new ProductHolder(purchasedSku.getSkus().get(0)));
            }
        }
    };

    /**
     * Needs billingClient from initViews; a non-zero code returned at once means the flow did not
     * open, and otherwise the outcome arrives in purchasesListener.
     */
    public static void launchPurchaseFlow(PurchasePlanActivity activity, SkuDetails sku) {
        BillingFlowParams build = BillingFlowParams.newBuilder()
                .setSkuDetails(sku)
                .build();
        BillingResult responseCode = activity.billingClient.launchBillingFlow(activity, build);
        if (responseCode.getResponseCode() != 0) {
            activity.showGenericError();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PurchasePlanActivity.class));
    }

    /**
     * Looks up each id once and reuses the result; a null lookup is cached and retried on the next
     * call.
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
}
