package app.zenroren.premium;

import com.dalnera.zenroren.ui.premium.PurchasePlanActivity;

import d.e.a.a.e;
import d.e.a.a.g;
import d.e.a.a.i;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import r0.m.f;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listens for billing setup and, when it succeeds, asks for the monthly and yearly plan details.
 */
public final class BillingSetupListener implements e {
    public final PurchasePlanActivity activity;

    public BillingSetupListener(PurchasePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(g billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Plans are queried only when setup reports code 0; any other result leaves the prices
        // unset.
        if (billingResult.a == 0) {
            PurchasePlanActivity activity = this.activity;
            int requestCode = PurchasePlanActivity.requestCode;
            Objects.requireNonNull(activity);
            // These ids must match the ones SkuDetailsListener searches for, or that plan's price
            // is never shown.
            List skuList = f.m(new String[]{"monthly_plan", "yearly_plan"});
            i params = new i();
            params.a = "subs";
            params.b = new ArrayList<>(skuList);
            Intrinsics.checkNotNullExpressionValue(params, "SkuDetailsParams.newBuil\u2026UBS)\n            .build()");
            d.e.a.a.c billingClient = activity.billingClient;
            if (billingClient != null) {
                billingClient.d(params, new SkuDetailsListener(activity));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
        }
    }

    @Override
    public void b() {
    }
}
