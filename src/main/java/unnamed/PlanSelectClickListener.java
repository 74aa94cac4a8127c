/*
 * Click handler for the plan purchase screen of PurchasePlanActivity, by kind: 0 closes the
 * screen, 1 and 2 select the monthly or annual plan, and 3 buys whichever plan is selected. The
 * selection lives only in the two radio buttons, which kind 3 reads back. The SKU details and the
 * billing client are read from the activity at click time.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import com.android.billingclient.api.BillingClient;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.android.billingclient.api.SkuDetails;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.premium.PurchasePlanActivity;

import app.data.dao.AndroidUtils;

public final class PlanSelectClickListener implements View.OnClickListener {
    // Selects which action this shared listener performs.
    public final int kind;
    /**
     * Cast to PurchasePlanActivity on every click; all branches read its cached views and fields.
     */
    public final Object host;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Kind 0 only finishes the activity.
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        // Kinds outside 0 to 3 throw a NullPointerException.
                        throw null;
                    }
                    BillingClient billingClient = ((PurchasePlanActivity) this.host).billingClient;
                    if (billingClient == null) {
                        // An unset billingClient throws UninitializedPropertyAccessException, so
                        // the activity has to assign it before the purchase button is clicked.
                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        throw null;
                    }
                    // When the billing client is not ready, no purchase starts and the user only
                    // sees a please-wait toast.
                    if (billingClient.isReady()) {
                        RadioButton monthlyPlanRadio = (RadioButton) ((PurchasePlanActivity) this.host).findCachedView(R.id.monthlyPlanRadio);
                        Intrinsics.checkNotNullExpressionValue(monthlyPlanRadio, "monthlyPlanRadio");
                        // Only the monthly radio is checked here. When it is off, the annual plan
                        // is bought, even if the yearly radio is off too.
                        if (monthlyPlanRadio.isChecked()) {
                            SkuDetails skuDetails = ((PurchasePlanActivity) this.host).monthlySku;
                            if (skuDetails == null) {
                                // Without monthly SKU details the click does nothing and shows no
                                // message.
                                return;
                            }
                            PurchasePlanActivity.launchPurchaseFlow((PurchasePlanActivity) this.host, skuDetails);
                            return;
                        }
                        SkuDetails annualSkuDetails = ((PurchasePlanActivity) this.host).annualSku;
                        if (annualSkuDetails == null) {
                            // The same silent return applies when annual SKU details are missing.
                            return;
                        }
                        PurchasePlanActivity.launchPurchaseFlow((PurchasePlanActivity) this.host, annualSkuDetails);
                        return;
                    } else {
                        AndroidUtils.showToast(((PurchasePlanActivity) this.host), ((PurchasePlanActivity) this.host).getString(R.string.please_wait), true);
                        return;
                    }
                } else {
                    // Kind 2 sets both radios explicitly, so after the click the yearly radio is
                    // checked and the monthly one is not, whatever their earlier state.
                    RadioButton yearlyPlanRadio = (RadioButton) ((PurchasePlanActivity) this.host).findCachedView(R.id.yearlyPlanRadio);
                    Intrinsics.checkNotNullExpressionValue(yearlyPlanRadio, "yearlyPlanRadio");
                    yearlyPlanRadio.setChecked(true);
                    RadioButton monthlyPlanRadio = (RadioButton) ((PurchasePlanActivity) this.host).findCachedView(R.id.monthlyPlanRadio);
                    Intrinsics.checkNotNullExpressionValue(monthlyPlanRadio, "monthlyPlanRadio");
                    monthlyPlanRadio.setChecked(false);
                    LinearLayout purchaseAnnualPlan = (LinearLayout) ((PurchasePlanActivity) this.host).findCachedView(R.id.purchaseAnnualPlan);
                    Intrinsics.checkNotNullExpressionValue(purchaseAnnualPlan, "purchaseAnnualPlan");
                    PurchasePlanActivity purchasePlanActivity = (PurchasePlanActivity) this.host;
                    // The chosen plan gets bg_hashtag_group and the other gets the unselected
                    // border; kind 1 does the same with the roles swapped.
                    purchaseAnnualPlan.setBackground(ContextCompat.getDrawable(purchasePlanActivity, R.drawable.bg_hashtag_group));
                    LinearLayout purchaseMonthlyPlan = (LinearLayout) ((PurchasePlanActivity) this.host).findCachedView(R.id.purchaseMonthlyPlan);
                    Intrinsics.checkNotNullExpressionValue(purchaseMonthlyPlan, "purchaseMonthlyPlan");
                    purchaseMonthlyPlan.setBackground(ContextCompat.getDrawable(((PurchasePlanActivity) this.host), R.drawable.bg_plan_border_unselected));
                    PurchasePlanActivity activity = (PurchasePlanActivity) this.host;
                    // The price label is refreshed from the annual SKU with the flag set to true;
                    // a null SKU is passed through as it is.
                    PurchasePlanActivity.updatePriceLabel(activity, activity.annualSku, true);
                    return;
                }
            } else {
                // Kind 1 mirrors kind 2: monthly is checked, yearly is cleared, and the price
                // label uses monthlySku with the flag set to false.
                RadioButton monthlyPlanRadio = (RadioButton) ((PurchasePlanActivity) this.host).findCachedView(R.id.monthlyPlanRadio);
                Intrinsics.checkNotNullExpressionValue(monthlyPlanRadio, "monthlyPlanRadio");
                monthlyPlanRadio.setChecked(true);
                RadioButton yearlyPlanRadio = (RadioButton) ((PurchasePlanActivity) this.host).findCachedView(R.id.yearlyPlanRadio);
                Intrinsics.checkNotNullExpressionValue(yearlyPlanRadio, "yearlyPlanRadio");
                yearlyPlanRadio.setChecked(false);
                LinearLayout purchaseMonthlyPlan = (LinearLayout) ((PurchasePlanActivity) this.host).findCachedView(R.id.purchaseMonthlyPlan);
                Intrinsics.checkNotNullExpressionValue(purchaseMonthlyPlan, "purchaseMonthlyPlan");
                PurchasePlanActivity purchasePlanActivity = (PurchasePlanActivity) this.host;
                purchaseMonthlyPlan.setBackground(ContextCompat.getDrawable(purchasePlanActivity, R.drawable.bg_hashtag_group));
                LinearLayout purchaseAnnualPlan = (LinearLayout) ((PurchasePlanActivity) this.host).findCachedView(R.id.purchaseAnnualPlan);
                Intrinsics.checkNotNullExpressionValue(purchaseAnnualPlan, "purchaseAnnualPlan");
                purchaseAnnualPlan.setBackground(ContextCompat.getDrawable(((PurchasePlanActivity) this.host), R.drawable.bg_plan_border_unselected));
                PurchasePlanActivity activity = (PurchasePlanActivity) this.host;
                PurchasePlanActivity.updatePriceLabel(activity, activity.monthlySku, false);
                return;
            }
        } else {
            ((PurchasePlanActivity) this.host).finish();
        }
    }

    public PlanSelectClickListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
}
