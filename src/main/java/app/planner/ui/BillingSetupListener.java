/*
 * Waits for the billing client to finish connecting. Only when the result code is 0, the billing
 * library's OK code, does it ask the main activity to check purchases. A lost connection is
 * ignored, and nothing here reconnects.
 */
package app.planner.ui;

import kotlin.jvm.internal.Intrinsics;

import com.dalnera.zenroren.ui.MainActivity;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class BillingSetupListener implements BillingClientStateListener {
    public final MainActivity activity;

    public BillingSetupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int i = billingResult.getResponseCode();
        if (i == 0) {
            MainActivity mainActivity = this.activity;
            int initialTab = MainActivity.INITIAL_TAB;
            mainActivity.checkPurchases();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
