/*
 * Opens the purchase plan screen on each click by passing the schedule activity to
 * PurchasePlanActivity.start.
 */
package app.zenroren.caption;

import android.view.View;

import com.dalnera.zenroren.ui.premium.PurchasePlanActivity;

public final class PurchaseClickListener implements View.OnClickListener {
    public final ScheduleBaseActivity owner;

    public PurchaseClickListener(ScheduleBaseActivity scheduleBaseActivity) {
        this.owner = scheduleBaseActivity;
    }

    @Override
    public final void onClick(View view) {
        PurchasePlanActivity.start(this.owner);
    }
}
