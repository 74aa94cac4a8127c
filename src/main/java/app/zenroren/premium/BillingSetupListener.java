/*
 * Reacts to the billing client finishing its connection. On success it asks for subscription
 * details of the monthly_plan and yearly_plan SKUs, and hands the reply to a SkuDetailsListener
 * bound to the same PurchasePlanActivity. The activity's billingClient must already be set by the
 * time setup finishes.
 */
package app.zenroren.premium;

import com.dalnera.zenroren.ui.premium.PurchasePlanActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class BillingSetupListener implements BillingClientStateListener {
    public final PurchasePlanActivity activity;

    public BillingSetupListener(PurchasePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // 0 is the billing library's OK code. Any other result sends no query and leaves the
        // activity as it was.
        if (billingResult.getResponseCode() == 0) {
            PurchasePlanActivity activity = this.activity;
            Objects.requireNonNull(activity);
            List<String> skuList = Arrays.asList("monthly_plan", "yearly_plan");
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(new ArrayList<>(skuList)).setType(BillingClient.SkuType.SUBS).build();
            Intrinsics.checkNotNullExpressionValue(params, "SkuDetailsParams.newBuil\u2026UBS)\n            .build()");
            BillingClient billingClient = activity.billingClient;
            if (billingClient != null) {
                billingClient.querySkuDetailsAsync(params, new SkuDetailsListener(activity));
            } else {
                // An unset billingClient throws UninitializedPropertyAccessException here, so the
                // throw on the next line is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
        }
    }

    /**
     * No reconnection is attempted and no state changes.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }
}
