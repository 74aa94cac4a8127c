/*
 * Handles the second step of picking a plan time: once a date is chosen, a time picker opens,
 * preset to the hour and minute given at construction. The combined moment goes to the activity's
 * showSchedule with the source "date_picker" only if it lies in the future. A past time shows a
 * toast, and both that path and cancelling the time picker call refreshSchedule so the schedule
 * view is redrawn.
 */
package app.zenroren.caption;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

import app.data.dao.AndroidUtils;

import com.dalnera.zenroren.R;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

/**
 * After a date is picked, asks for the time and plans the post at the picked moment.
 */
public final class DateTimePickedListener implements DatePickerDialog.OnDateSetListener {
    public final ScheduleBaseActivity owner;
    public final int hour;
    public final int minute;

    /**
     * Carries the picked date to the time callback; month is zero-based, as DatePicker reports it.
     */
    static final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
        final int day;
        final int month;
        final DateTimePickedListener parent;
        final int year;

        TimeSetListener(int i, int i2, int i3, DateTimePickedListener dateTimePickedListener) {
            this.year = i;
            this.month = i2;
            this.day = i3;
            this.parent = dateTimePickedListener;
        }

        @Override
        public final void onTimeSet(TimePicker timePicker, int i, int i2) {
            Calendar instance = Calendar.getInstance();
            // Seconds and milliseconds keep their current values from getInstance; only the date,
            // hour and minute are replaced.
            instance.set(this.year, this.month, this.day, i, i2);
            Intrinsics.checkNotNullExpressionValue(instance, "pickedDateTime");
            // A moment equal to or earlier than now is refused, for example picking 09:00 today
            // when it is already 09:30.
            if (instance.getTimeInMillis() > System.currentTimeMillis()) {
                ScheduleBaseActivity scheduleBaseActivity = this.parent.owner;
                long timeInMillis = instance.getTimeInMillis();
                int flag = ScheduleBaseActivity.initialFlag;
                scheduleBaseActivity.showSchedule(timeInMillis, "date_picker");
                return;
            }
            Activity activity = this.parent.owner;
            AndroidUtils.showToast(activity, activity.getString(R.string.invalid_time_plan), true);
            ScheduleBaseActivity.refreshSchedule(this.parent.owner);
        }
    }

    static final class TimePickerCancelListener implements DialogInterface.OnCancelListener {
        final DateTimePickedListener owner;

        TimePickerCancelListener(DateTimePickedListener dateTimePickedListener) {
            this.owner = dateTimePickedListener;
        }

        @Override
        public final void onCancel(DialogInterface dialogInterface) {
            ScheduleBaseActivity.refreshSchedule(this.owner.owner);
        }
    }

    public DateTimePickedListener(ScheduleBaseActivity scheduleBaseActivity, int i, int i2) {
        this.owner = scheduleBaseActivity;
        this.hour = i;
        this.minute = i2;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // The final false makes the picker use a 12-hour clock rather than a 24-hour one.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this.owner, new TimeSetListener(i, i2, i3, this), this.hour, this.minute, false);
        timePickerDialog.setOnCancelListener(new TimePickerCancelListener(this));
        timePickerDialog.show();
    }
}
