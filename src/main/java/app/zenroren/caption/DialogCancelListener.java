/*
 * Redraws the owning activity's schedule through refreshSchedule whenever the dialog it is set on
 * is cancelled; nothing else is done.
 */
package app.zenroren.caption;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ScheduleBaseActivity owner;

    public DialogCancelListener(ScheduleBaseActivity scheduleBaseActivity) {
        this.owner = scheduleBaseActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ScheduleBaseActivity.refreshSchedule(this.owner);
    }
}
