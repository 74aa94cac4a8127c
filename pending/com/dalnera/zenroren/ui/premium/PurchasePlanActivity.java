package com.dalnera.zenroren.ui.premium;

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

    public SkuDetails monthlySku;
    public SkuDetails annualSku;
    public BillingClient billingClient;
    public HashMap<Integer, View> viewCache;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_purchase_plan;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setStatusBarColor(R.color.black_premium);

        k0.b.c.a_2 actionBar = U();
        if (actionBar != null) {
            actionBar.f();
        }

        findCachedView(R.id.closeImage).setOnClickListener(new PlanSelectClickListener(0, this));
        findCachedView(R.id.purchaseMonthlyPlan).setOnClickListener(new PlanSelectClickListener(1, this));
        findCachedView(R.id.purchaseAnnualPlan).setOnClickListener(new PlanSelectClickListener(2, this));
        findCachedView(R.id.purchaseBtn).setOnClickListener(new PlanSelectClickListener(3, this));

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

        LinearLayout purchaseAnnualPlan = (LinearLayout) findCachedView(R.id.purchaseAnnualPlan);
        purchaseAnnualPlan.performClick();
    }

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
        if (billingResult.getResponseCode() == 0 && !(list == null || list.isEmpty())) {
            Purchase purchasedSku = list.get(0);
            if (purchasedSku.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                String sku = purchasedSku.getSku();
                if (Objects.equals(sku, "yearly_plan") || Objects.equals(sku, "monthly_plan")) {
                    AndroidUtils.putBoolean("is_subscribed", true);
                    if (!this.destroyed) {
                        d.a.a.h.c dialogBehavior = new d.a.a.h.c(d.a.a.c.WRAP_CONTENT);
                        d.a.a.d_2 confirmDialog = new d.a.a.d_2(this, dialogBehavior);
                        d.a.a.d_2.h(confirmDialog,
                                d.e.c.a.a_2.c(R.string.purchase_successful, confirmDialog, null, 2,
                                R.string.thank_you_purchase_message, confirmDialog, null, null, 6, R.string.sweet), null,
                                DismissDialogAction.instance, 2);
                        confirmDialog.show();
                        d.j.e.o.b.a_2.a(d.j.e.c0.a_2.a).a.f(null, "plan", sku, false);
                    }
                }
                PurchaseAcknowledger.acknowledgePurchases(this.billingClient, list);
                EventBus.getDefault().post(new ProductHolder(purchasedSku.getSku()));
            }
        }
    };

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
