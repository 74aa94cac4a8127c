/*
 * Confirms the currently chosen time when the given button is clicked, by passing the activity's
 * scheduledTime to its onTimeSelected.
 */
package app.zenroren.caption;

import android.view.View;
import android.widget.Button;

public final class ScheduleButtonListener implements View.OnClickListener {
    public final Button button;
    public final ScheduleBaseActivity owner;

    public ScheduleButtonListener(Button button, ScheduleBaseActivity scheduleBaseActivity) {
        this.button = button;
        this.owner = scheduleBaseActivity;
    }

    @Override
    public final void onClick(View view) {
        Button button = this.button;
        // A click while the button is disabled does nothing; scheduledTime is read at click time,
        // not when the listener was built.
        if (button.isEnabled()) {
            ScheduleBaseActivity scheduleBaseActivity = this.owner;
            scheduleBaseActivity.onTimeSelected(scheduleBaseActivity.scheduledTime);
        }
    }
}
