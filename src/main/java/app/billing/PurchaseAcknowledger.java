/*
 * Acknowledges every purchase in a list that is not yet acknowledged. It issues one asynchronous
 * acknowledgePurchase call per purchase token, each with the shared AcknowledgeListener as
 * callback. Results arrive later and are only logged.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseAcknowledger {

    public static final void acknowledgePurchases(BillingClient billingClient, List<? extends Purchase> list) {
        Intrinsics.checkNotNullParameter(billingClient, "billingClient");
        // A null or empty list is a no-op. The client is still null-checked before this test.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Only purchases that are not acknowledged yet
        ArrayList<Purchase> purchasesToAcknowledge = new ArrayList<>();
        // Purchases already acknowledged are skipped, so they are not sent again.
        for (Object obj : list) {
            if (!((Purchase) obj).isAcknowledged()) {
                purchasesToAcknowledge.add((Purchase) obj);
            }
        }
        // Calls are fired back to back without waiting, so several acknowledgements can be in
        // flight at once.
        for (Purchase purchase : purchasesToAcknowledge) {
            String token = purchase.getPurchaseToken();
            // The purchase token is the only value the request needs.
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
            Intrinsics.checkNotNullExpressionValue(params, "AcknowledgePurchaseParam…                 .build()");
            AcknowledgeListener acknowledgeListener = AcknowledgeListener.INSTANCE;
            billingClient.acknowledgePurchase(params, acknowledgeListener);
        }
    }
}
