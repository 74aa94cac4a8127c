/*
 * Handles the cancel and save buttons of a date-time picker fragment. Variant 0 closes the picker
 * and tells its post scheduler, if there is one, that the choice was cancelled. Variant 1 reads
 * and checks the hour and minute fields, then joins them with the picked date and the AM/PM flag
 * into a time in milliseconds, and rejects any time not in the future. On success it may save the
 * hour and minute as a favorite slot, stores the time on the fragment, passes it to the scheduler
 * and closes the picker. On failure it marks the bad field or shows a toast and leaves the picker
 * open.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.db.entity.TimeSlot;

import app.data.dao.AndroidUtils;
import app.zenroren.publish.listener.DateTimePickerFragment;
import app.zenroren.publish.listener.PlannerDependencies;
import app.zenroren.publish.listener.PostStatusListener;
import app.zenroren.publish.listener.SaveTimeSlotTask;
import app.zenroren.pages.ThreadUtils;

import java.time.LocalDate;

import java.util.Calendar;

public final class TimeSlotSaveClickListener implements View.OnClickListener {
    public final int variant;


    /**
     * fragment must be a DateTimePickerFragment for both variants, and the cast happens on each
     * click.
     */
    public TimeSlotSaveClickListener(int arg, Object fragment) {
        this.variant = arg;
        this.fragment = fragment;
    }

    public final Object fragment;

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                ((DateTimePickerFragment) this.fragment).dismiss();
                PostStatusListener cancelListener = ((DateTimePickerFragment) this.fragment).postScheduler;
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }

                return;
            case 1:
                // Stays null unless every check passes, and the block at the end runs only when it
                // holds a time.
                Long selectedTime = null;
                DateTimePickerFragment picker = (DateTimePickerFragment) this.fragment;
                DateTimePickerFragment.Companion companion = DateTimePickerFragment.companion;
                AppCompatEditText hourEditText = (AppCompatEditText) picker.findCachedView(R.id.hourEditText);
                Intrinsics.checkNotNullExpressionValue(hourEditText, "hourEditText");
                Editable hourText = hourEditText.getText();
                // Default for a missing minute field. An empty string parses to null, and the
                // minute then becomes 0.
                String minuteInput = "";
                String hourString;
                String hourInput;
                // A null Editable gives an empty hour string, which parses to null and fails the
                // range check below. Spaces are trimmed, so " 7 " reads as 7.
                if (hourText == null || (hourString = hourText.toString()) == null
                        || (hourInput = StringsKt.trim((CharSequence) hourString).toString()) == null) {
                    hourInput = "";
                }

                // toIntOrNull returns null for non-numeric text such as "7a" instead of throwing.
                Integer hour = StringsKt.toIntOrNull(hourInput);
                Context context;
                String message;
                EditText invalidField;
                // The hour must be 1 to 12. Values such as 0 or 13 go to the else branch, which
                // flags the hour field.
                if (hour != null && hour.intValue() > 0 && hour.intValue() <= 12) {
                    AppCompatEditText minuteEditText = (AppCompatEditText) picker.findCachedView(R.id.minuteEditText);
                    Intrinsics.checkNotNullExpressionValue(minuteEditText, "minuteEditText");
                    Editable minuteText = minuteEditText.getText();
                    if (minuteText != null) {
                        String minuteString = minuteText.toString();
                        if (minuteString != null) {
                            String trimmedMinute = StringsKt.trim((CharSequence) minuteString).toString();
                            if (trimmedMinute != null) {
                                minuteInput = trimmedMinute;
                            }
                        }
                    }

                    Integer parsedMinute = StringsKt.toIntOrNull(minuteInput);
                    int minute;
                    // An empty or non-numeric minute counts as 0, so hour 9 with a blank minute
                    // means 9:00. Only a number outside 0 to 59 is flagged.
                    if (parsedMinute != null) {
                        minute = parsedMinute;
                    } else {
                        minute = 0;
                    }
                    if (minute >= 0 && minute < 60) {
                        // Starts from the current moment. The set call below replaces only year
                        // through minute, so the current seconds and milliseconds stay in the
                        // result.
                        Calendar pickedDateTime = Calendar.getInstance();
                        int hourOfDay = hour;
                        boolean amSelected = picker.amSelected;
                        // Convert the 12-hour input to a 24-hour value
                        if (amSelected && hourOfDay == 12) {
                            // 12 AM becomes hour 0, which is midnight.
                            hourOfDay -= 12;
                        } else if (!amSelected && hourOfDay >= 1 && hourOfDay <= 11) {
                            // PM hours 1 to 11 gain 12, so 3 PM becomes 15. 12 PM skips both
                            // branches and stays 12, which is noon.
                            hourOfDay += 12;
                        }
                        LocalDate dateForYear = picker.selectedDate;
                        Intrinsics.checkNotNullExpressionValue(dateForYear, "selectedDate");
                        int year = dateForYear.getYear();
                        LocalDate dateForMonth = picker.selectedDate;
                        Intrinsics.checkNotNullExpressionValue(dateForMonth, "selectedDate");
                        // LocalDate months run from 1 to 12 but Calendar months start at 0, hence
                        // the minus one: March, value 3, becomes 2.
                        int month = dateForMonth.getMonthValue() - 1;
                        LocalDate dateForDay = picker.selectedDate;
                        Intrinsics.checkNotNullExpressionValue(dateForDay, "selectedDate");
                        // hourOfDay goes into the 24-hour field, so it is 0 to 23 at this point.
                        pickedDateTime.set(year, month, dateForDay.getDayOfMonth(), hourOfDay, minute);
                        Intrinsics.checkNotNullExpressionValue(pickedDateTime, "pickedDateTime");
                        // A time equal to or before now is rejected with a toast. selectedTime
                        // stays null, so the picker stays open.
                        if (pickedDateTime.getTimeInMillis() <= System.currentTimeMillis()) {
                            context = picker.requireContext();
                            message = picker.getString(R.string.invalid_time_plan);
                            AndroidUtils.showToast(context, message, true);
                        } else {
                            selectedTime = pickedDateTime.getTimeInMillis();
                        }
                    } else {
                        // A minute outside 0 to 59, such as 75 or -5, is marked on its field and
                        // also reported by toast.
                        invalidField = (AppCompatEditText) picker.findCachedView(R.id.minuteEditText);
                        Intrinsics.checkNotNullExpressionValue(invalidField, "minuteEditText");
                        invalidField.setError(picker.getString(R.string.invalid));
                        context = picker.requireContext();
                        message = picker.getString(R.string.invalid_time);
                        AndroidUtils.showToast(context, message, true);
                    }
                } else {
                    // Reached for a missing, non-numeric or out-of-range hour, and the minute
                    // field is not checked in that case.
                    invalidField = (AppCompatEditText) picker.findCachedView(R.id.hourEditText);
                    Intrinsics.checkNotNullExpressionValue(invalidField, "hourEditText");
                    invalidField.setError(picker.getString(R.string.invalid));
                    context = picker.requireContext();
                    message = picker.getString(R.string.invalid_time);
                    AndroidUtils.showToast(context, message, true);
                }

                if (selectedTime != null) {
                    CheckBox addToFavCheckbox = (CheckBox) ((DateTimePickerFragment) this.fragment).findCachedView(R.id.addToFavCheckbox);
                    Intrinsics.checkNotNullExpressionValue(addToFavCheckbox, "addToFavCheckbox");
                    // A favorite is stored only when the box is checked, and the chosen time is
                    // used either way.
                    if (addToFavCheckbox.isChecked()) {
                        PlannerDependencies dependencies = PlannerDependencies.INSTANCE;
                        long timeMillis = selectedTime;
                        // Rebuilds a Calendar from the chosen milliseconds to read back the
                        // 24-hour hour of day (field 11) and the minute (field 12).
                        Calendar slotTime = Calendar.getInstance();
                        slotTime.setTimeInMillis(timeMillis);
                        // The slot id is the current time in milliseconds as text, which is
                        // separate from the chosen time.
                        TimeSlot slot = new TimeSlot(String.valueOf(System.currentTimeMillis()), slotTime.get(11),
                                slotTime.get(12));
                        ThreadUtils.runInBackground(new SaveTimeSlotTask(slot), true);
                    }

                    DateTimePickerFragment target = (DateTimePickerFragment) this.fragment;
                    // Stored on the fragment before the scheduler is told and before the picker is
                    // dismissed.
                    target.dismissTime = selectedTime;
                    PostStatusListener statusListener = target.postScheduler;
                    if (statusListener != null) {
                        // A null postScheduler skips the notice, but the picker still closes
                        // below.
                        statusListener.onTimeSelected(selectedTime);
                    }

                    ((DateTimePickerFragment) this.fragment).dismiss();
                }

                return;
            default:
                throw null;
        }
    }
}
