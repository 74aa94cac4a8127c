/*
 * Logs a debug message when a purchase acknowledgement succeeds and ignores any other result.
 * PurchaseAcknowledger passes the shared INSTANCE to each acknowledgePurchase call.
 */
package app.billing;

import app.zenroren.pages.AppLog;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import kotlin.jvm.internal.Intrinsics;

public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {

    public static final AcknowledgeListener INSTANCE = new AcknowledgeListener();

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        Intrinsics.checkNotNullParameter(result, "it");
        // Response code 0 is the Play Billing OK code. Any other code is dropped with no log and
        // no retry.
        if (result.getResponseCode() == 0) {
            AppLog.logDebug("BillingUtils", "Purchase acknowledged");
        }
    }
}
