package app.planner.ui;

import com.dalnera.zenroren.ui.MainActivity;

import d.e.a.a.e;

public final class BillingSetupListener implements e {
    public final MainActivity activity;

    public BillingSetupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.e.a.a.g billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int i = billingResult.a;
        if (i == 0) {
            MainActivity mainActivity = this.activity;
            int initialTab = MainActivity.INITIAL_TAB;
            mainActivity.checkPurchases();
        }
    }

    @Override
    public void b() {
    }
}
