/*
 * Drives the plan screen under Robolectric from a signed-in state. It reads the shown limits and
 * the default yearly choice, then switches the choice to monthly. It then presses purchase with no
 * billing store available and checks that nothing is subscribed. Last, it hands a completed
 * purchase straight to the activity's purchase listener. Because of this order, the subscription
 * is shown to come from the listener call and not from the button press.
 */
package com.dalnera.zenroren.ui.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import app.account2.AccountManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The plans screen: free limits shown, plan choice, no purchase without the store; a completed purchase subscribes. */
@RunWith(RobolectricTestRunner.class)
public class PurchasePlanActivityTest {

    @Test
    public void plansAndPurchase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Signed in before the activity is built, so the screen's setup runs with a user and one
        // linked Instagram account already present.
        SignedIn.user("plan@example.com", SignedIn.instagram("ig-plan", "planner"));
        // as PurchasePlanActivity.start(activity) opens it
        PurchasePlanActivity activity = Robolectric.buildActivity(PurchasePlanActivity.class, new Intent(app, PurchasePlanActivity.class)).setup().get();
        // Runs the work posted to the main looper during setup, so the limit texts below are read
        // after that work has filled them in.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("30", ((TextView) activity.findViewById(R.id.numberOfSchedules)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.numberOfAccounts)).getText().toString());
        assertTrue(((RadioButton) activity.findViewById(R.id.yearlyPlanRadio)).isChecked());
        // The click goes to the monthly plan row, not to its radio button. The two checks after it
        // show that the row checks its own radio and unchecks the yearly one, so the two radios
        // hold a single choice.
        activity.findViewById(R.id.purchaseMonthlyPlan).performClick();
        assertTrue(((RadioButton) activity.findViewById(R.id.monthlyPlanRadio)).isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.yearlyPlanRadio)).isChecked());

        // no store on this device: nothing is bought
        activity.findViewById(R.id.purchaseBtn).performClick();
        // Idles the looper so the toast raised by the click is shown before ShadowToast reads the
        // latest one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.please_wait), ShadowToast.getTextOfLatestToast());
        assertFalse(AccountManager.isSubscribed());

        // the store reports a completed yearly purchase
        Purchase purchase = new Purchase("{\"productId\":\"yearly_plan\",\"purchaseState\":0,\"purchaseToken\":\"tok\",\"acknowledged\":true}", "sig");
        // Calls the listener directly with response code OK and a one-item list; Purchase takes
        // its fields from the JSON string, which marks the product as acknowledged.
        activity.purchasesListener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.singletonList(purchase));
        assertTrue(AccountManager.isSubscribed());
    }
}
