package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.android.billingclient.api.SkuDetails;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.premium.PurchasePlanActivity;

import app.data.dao.AndroidUtils;

/**
 * Kind 0 closes the screen, 1 and 2 select the monthly or annual plan, and 3 starts the purchase
 * for the selected plan. Other kinds throw a NullPointerException.
 */
public final class PlanSelectClickListener implements View.OnClickListener {
    // Selects which action this shared listener performs.
    public final int kind;
    public final Object host;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        throw null;
                    }
                    d.e.a.a.c billingClient = ((PurchasePlanActivity) this.host).billingClient;
                    // A billing client that was never set ends in an exception here, never in a
                    // purchase.
                    if (billingClient == null) {
                        r0.r.c.j.k("billingClient");
                        throw null;
                    }
                    // When billingClient.a() returns false, no purchase starts and the user only
                    // sees a please-wait toast.
                    if (billingClient.a()) {
                        RadioButton monthlyPlanRadio = (RadioButton) ((PurchasePlanActivity) this.host).findCachedView(R.id.monthlyPlanRadio);
                        r0.r.c.j.d(monthlyPlanRadio, "monthlyPlanRadio");
                        // The monthly radio decides. If it is not checked, the annual plan is
                        // bought, even when neither radio is checked.
                        if (monthlyPlanRadio.isChecked()) {
                            SkuDetails skuDetails = ((PurchasePlanActivity) this.host).monthlySku;
                            // Plan details that are not loaded yet make the tap do nothing, with
                            // no message.
                            if (skuDetails == null) {
                                return;
                            }
                            PurchasePlanActivity.launchPurchaseFlow((PurchasePlanActivity) this.host, skuDetails);
                            return;
                        }
                        SkuDetails annualSkuDetails = ((PurchasePlanActivity) this.host).annualSku;
                        if (annualSkuDetails == null) {
                            return;
                        }
                        PurchasePlanActivity.launchPurchaseFlow((PurchasePlanActivity) this.host, annualSkuDetails);
                        return;
                    } else {
                        AndroidUtils.showToast(((PurchasePlanActivity) this.host), ((PurchasePlanActivity) this.host).getString(R.string.please_wait), true);
                        return;
                    }
                } else {
                    RadioButton yearlyPlanRadio = (RadioButton) ((PurchasePlanActivity) this.host).findCachedView(R.id.yearlyPlanRadio);
                    r0.r.c.j.d(yearlyPlanRadio, "yearlyPlanRadio");
                    yearlyPlanRadio.setChecked(true);
                    RadioButton monthlyPlanRadio = (RadioButton) ((PurchasePlanActivity) this.host).findCachedView(R.id.monthlyPlanRadio);
                    r0.r.c.j.d(monthlyPlanRadio, "monthlyPlanRadio");
                    monthlyPlanRadio.setChecked(false);
                    LinearLayout purchaseAnnualPlan = (LinearLayout) ((PurchasePlanActivity) this.host).findCachedView(R.id.purchaseAnnualPlan);
                    r0.r.c.j.d(purchaseAnnualPlan, "purchaseAnnualPlan");
                    PurchasePlanActivity purchasePlanActivity = (PurchasePlanActivity) this.host;
                    Object obj = k0.i.c.a_2.a;
                    purchaseAnnualPlan.setBackground(((k0.i.c.a_2.b) null).b(purchasePlanActivity, R.drawable.bg_hashtag_group));
                    LinearLayout purchaseMonthlyPlan = (LinearLayout) ((PurchasePlanActivity) this.host).findCachedView(R.id.purchaseMonthlyPlan);
                    r0.r.c.j.d(purchaseMonthlyPlan, "purchaseMonthlyPlan");
                    purchaseMonthlyPlan.setBackground(((k0.i.c.a_2.b) null).b(((PurchasePlanActivity) this.host), R.drawable.bg_plan_border_unselected));
                    PurchasePlanActivity activity = (PurchasePlanActivity) this.host;
                    PurchasePlanActivity.updatePriceLabel(activity, activity.annualSku, true);
                    return;
                }
            } else {
                // Both radios are set here so exactly one stays checked; kind 2 mirrors this for
                // the annual plan.
                RadioButton monthlyPlanRadio = (RadioButton) ((PurchasePlanActivity) this.host).findCachedView(R.id.monthlyPlanRadio);
                r0.r.c.j.d(monthlyPlanRadio, "monthlyPlanRadio");
                monthlyPlanRadio.setChecked(true);
                RadioButton yearlyPlanRadio = (RadioButton) ((PurchasePlanActivity) this.host).findCachedView(R.id.yearlyPlanRadio);
                r0.r.c.j.d(yearlyPlanRadio, "yearlyPlanRadio");
                yearlyPlanRadio.setChecked(false);
                LinearLayout purchaseMonthlyPlan = (LinearLayout) ((PurchasePlanActivity) this.host).findCachedView(R.id.purchaseMonthlyPlan);
                r0.r.c.j.d(purchaseMonthlyPlan, "purchaseMonthlyPlan");
                PurchasePlanActivity purchasePlanActivity = (PurchasePlanActivity) this.host;
                Object obj = k0.i.c.a_2.a;
                // The selected plan gets the bg_hashtag_group background and the other plan gets
                // the unselected border.
                purchaseMonthlyPlan.setBackground(((k0.i.c.a_2.b) null).b(purchasePlanActivity, R.drawable.bg_hashtag_group));
                LinearLayout purchaseAnnualPlan = (LinearLayout) ((PurchasePlanActivity) this.host).findCachedView(R.id.purchaseAnnualPlan);
                r0.r.c.j.d(purchaseAnnualPlan, "purchaseAnnualPlan");
                purchaseAnnualPlan.setBackground(((k0.i.c.a_2.b) null).b(((PurchasePlanActivity) this.host), R.drawable.bg_plan_border_unselected));
                PurchasePlanActivity activity = (PurchasePlanActivity) this.host;
                // The flag is false for the monthly plan and true for the annual one. The stored
                // details are passed even while still null.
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
