/*
 * Takes a moment from the plan picker and passes it to the activity's showSchedule with the source
 * "date_picker" only if it lies in the future; otherwise, and on cancel, it redraws the schedule
 * with refreshSchedule.
 */
package app.zenroren.caption;

import android.app.Activity;

import app.data.dao.AndroidUtils;
import app.zenroren.publish.listener.PostStatusListener;

import com.dalnera.zenroren.R;

public final class PlanPickerListener implements PostStatusListener {
    public final ScheduleBaseActivity owner;

    public PlanPickerListener(ScheduleBaseActivity scheduleBaseActivity) {
        this.owner = scheduleBaseActivity;
    }

    @Override
    public void onTimeSelected(long j) {
        // The time must be strictly later than now, so a value equal to the current millisecond
        // counts as past and gets the invalid-time toast.
        if (j > System.currentTimeMillis()) {
            ScheduleBaseActivity scheduleBaseActivity = this.owner;
            int flag = ScheduleBaseActivity.initialFlag;
            scheduleBaseActivity.showSchedule(j, "date_picker");
            return;
        }
        ScheduleBaseActivity scheduleBaseActivity2 = this.owner;
        AndroidUtils.showToast((Activity) scheduleBaseActivity2, scheduleBaseActivity2.getString(R.string.invalid_time_plan), true);
        ScheduleBaseActivity.refreshSchedule(this.owner);
    }

    @Override
    public void onCancel() {
        ScheduleBaseActivity.refreshSchedule(this.owner);
    }
}
