/*
 * Accepts purchase updates and ignores them. Only the result argument is checked for null; the
 * purchase list is never read.
 */
package app.planner.ui;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class NoOpPurchasesListener implements com.android.billingclient.api.PurchasesUpdatedListener {
    public static final NoOpPurchasesListener instance = new NoOpPurchasesListener();

    @Override
    public final void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List<Purchase> list) {
        Intrinsics.checkNotNullParameter(billingResult, "<anonymous parameter 0>");
    }
}
