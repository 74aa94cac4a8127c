/*
 * Handles the reply to the subscription details query. It picks the first entries whose SKU is
 * monthly_plan and yearly_plan and stores them on the PurchasePlanActivity as monthlySku and
 * annualSku. It then writes each found price into its text view and refreshes the price label for
 * the plan the radio buttons select. Both fields are overwritten on every OK reply, and are set to
 * null when the list is null or lacks that SKU.
 */
package app.zenroren.premium;

import android.widget.RadioButton;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.premium.PurchasePlanActivity;


import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SkuDetailsListener implements SkuDetailsResponseListener {
    public final PurchasePlanActivity activity;

    public SkuDetailsListener(PurchasePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        SkuDetails skuDetails;
        SkuDetails skuDetails2;
        SkuDetails skuDetails3;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only code 0 (OK) is handled. Other codes keep the old SKUs and labels.
        if (billingResult.getResponseCode() == 0) {
            PurchasePlanActivity activity2 = this.activity;
            SkuDetails skuDetails4 = null;
            if (list != null) {
                // The scan stops at the first match, so a duplicate SKU later in the list is
                // ignored. Reaching the end without a match yields null.
                Iterator<SkuDetails> it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        SkuDetails next = it.next();
                        SkuDetails skuDetails5 = next;
                        Intrinsics.checkNotNullExpressionValue(skuDetails5, "it");
                        if (Intrinsics.areEqual(skuDetails5.getSku(), "monthly_plan")) {
                            skuDetails3 = next;
                            break;
                        }
                    } else {
                        skuDetails3 = null;
                        break;
                    }
                }
                skuDetails = skuDetails3;
            } else {
                skuDetails = null;
            }
            // Set even when null, which clears a plan fetched earlier.
            activity2.monthlySku = skuDetails;
            PurchasePlanActivity activity3 = this.activity;
            // Same scan for yearly_plan. Because skuDetails4 starts null, a null list leaves
            // annualSku null.
            if (list != null) {
                Iterator<SkuDetails> it2 = list.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        SkuDetails next2 = it2.next();
                        SkuDetails skuDetails6 = next2;
                        Intrinsics.checkNotNullExpressionValue(skuDetails6, "it");
                        if (Intrinsics.areEqual(skuDetails6.getSku(), "yearly_plan")) {
                            skuDetails2 = next2;
                            break;
                        }
                    } else {
                        skuDetails2 = null;
                        break;
                    }
                }
                skuDetails4 = skuDetails2;
            }
            activity3.annualSku = skuDetails4;
            PurchasePlanActivity activity4 = this.activity;
            SkuDetails skuDetails7 = activity4.monthlySku;
            // A missing plan leaves its price text as it was rather than clearing it.
            if (skuDetails7 != null) {
                TextView textView = (TextView) activity4.findCachedView(R.id.priceMonthlyPlan);
                Intrinsics.checkNotNullExpressionValue(textView, "priceMonthlyPlan");
                textView.setText(skuDetails7.getPrice());
            }
            PurchasePlanActivity activity5 = this.activity;
            SkuDetails skuDetails8 = activity5.annualSku;
            if (skuDetails8 != null) {
                TextView textView2 = (TextView) activity5.findCachedView(R.id.priceAnnualPlan);
                Intrinsics.checkNotNullExpressionValue(textView2, "priceAnnualPlan");
                textView2.setText(skuDetails8.getPrice());
            }
            RadioButton radioButton = (RadioButton) this.activity.findCachedView(R.id.monthlyPlanRadio);
            Intrinsics.checkNotNullExpressionValue(radioButton, "monthlyPlanRadio");
            // Whether the monthly radio is checked decides which plan drives the label. Any other
            // state, including neither being checked, falls to the annual plan with the flag true.
            // The SKU passed may be null.
            if (radioButton.isChecked()) {
                PurchasePlanActivity purchasePlanActivity = this.activity;
                PurchasePlanActivity.updatePriceLabel(purchasePlanActivity, purchasePlanActivity.monthlySku, false);
                return;
            }
            PurchasePlanActivity purchasePlanActivity2 = this.activity;
            PurchasePlanActivity.updatePriceLabel(purchasePlanActivity2, purchasePlanActivity2.annualSku, true);
        }
    }
}
