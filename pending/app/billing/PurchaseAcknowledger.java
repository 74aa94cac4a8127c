package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import d.e.a.a.a0;
import d.e.a.a.b0;
import d.e.a.a.c;
import d.e.a.a.d_2;
import d.e.a.a.g;
import d.e.a.a.s;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseAcknowledger {

    /**
     * Acknowledges each purchase not yet marked acknowledged. A null or empty list does nothing.
     */
    public static final void acknowledgePurchases(c billingClient, List<? extends Purchase> list) {
        Intrinsics.checkNotNullParameter(billingClient, "billingClient");
        if (list == null || list.isEmpty()) {
            return;
        }
        // Only purchases that are not acknowledged yet
        ArrayList<Purchase> purchasesToAcknowledge = new ArrayList<>();
        for (Object obj : list) {
            // A purchase without an "acknowledged" field counts as acknowledged and is skipped.
            if (!((Purchase) obj).c.optBoolean("acknowledged", true)) {
                purchasesToAcknowledge.add((Purchase) obj);
            }
        }
        for (Purchase purchase : purchasesToAcknowledge) {
            JSONObject json = purchase.c;
            // Prefers the "token" field and falls back to "purchaseToken".
            String token = json.optString("token", json.optString("purchaseToken"));
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            d.e.a.a.a_2 params = new d.e.a.a.a_2();
            params.a = token;
            Intrinsics.checkNotNullExpressionValue(params, "AcknowledgePurchaseParam…                 .build()");
            AcknowledgeListener acknowledgeListener = AcknowledgeListener.INSTANCE;
            // The client must be this concrete type, or the cast throws.
            d_2 billingClientBuilder = (d_2) billingClient;
            g result;
            if (!billingClientBuilder.a()) {
                result = s.l;
            } else if (TextUtils.isEmpty(params.a)) {
                d.j.b.d.h.l.a_2.b("BillingClient", "Please provide a valid purchase token.");
                result = s.i;
            } else if (!billingClientBuilder.l) {
                result = s.b;
            } else {
                // A queued request reports to the listener itself
                if (billingClientBuilder.h(new a0(billingClientBuilder, params, acknowledgeListener), 30000L, new b0(acknowledgeListener)) != null) {
                    continue;
                }
                result = billingClientBuilder.f();
            }
            // Outcomes that are known at once reach the same listener here. These are failed
            // checks, or a request that could not be queued.
            acknowledgeListener.a(result);
        }
    }
}
