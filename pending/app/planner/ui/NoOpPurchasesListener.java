package app.planner.ui;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class NoOpPurchasesListener implements d.e.a.a.h {
    public static final NoOpPurchasesListener instance = new NoOpPurchasesListener();

    @Override
    public final void a(d.e.a.a.g billingResult, List<Purchase> list) {
        Intrinsics.checkNotNullParameter(billingResult, "<anonymous parameter 0>");
    }
}
