/*
 * Receives the time chosen in a time picker dialog and writes it into the fragment's fields as a
 * 12-hour clock. The hour field gets a two-digit 12-hour value and its error is cleared. Then the
 * AM or PM selector is clicked, and the minute field gets a two-digit value. Each view is looked
 * up through the fragment's findCachedView, so the fragment's views must exist when the dialog
 * reports the time.
 */
package app.zenroren.publish.listener;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatEditText;

import com.dalnera.zenroren.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class HourMinuteListener implements TimePickerDialog.OnTimeSetListener {
    public final DateTimePickerFragment fragment;

    public HourMinuteListener(DateTimePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Converts the 24-hour value to a 12-hour value and an AM flag
        Pair<Integer, Boolean> hourAndAm;
        // Hour 0 gives 12 AM and hours 1 to 11 stay AM. Hour 12 stays 12 but is PM. Hours 13 to 23
        // lose 12, so 17 becomes 5 PM.
        if (hourOfDay == 0) {
            hourAndAm = new Pair<Integer, Boolean>(12, true);
        } else if ((1 <= hourOfDay) && (11 >= hourOfDay)) {
            hourAndAm = new Pair<Integer, Boolean>(hourOfDay, true);
        } else if (hourOfDay == 12) {
            hourAndAm = new Pair<Integer, Boolean>(hourOfDay, false);
        } else {
            hourOfDay -= 12;
            hourAndAm = new Pair<Integer, Boolean>(hourOfDay, false);
        }
        EditText hourEditText = (AppCompatEditText)this.fragment.findCachedView(R.id.hourEditText);
        // The "%02d" pattern pads single digits, so hour 5 is shown as "05".
        String hourText = String.format((String)"%02d", (Object[])new Object[]{hourAndAm.getFirst()});
        Intrinsics.checkNotNullExpressionValue((Object)hourText, (String)"java.lang.String.format(format, *args)");
        hourEditText.setText((CharSequence)hourText);
        hourEditText = (AppCompatEditText)this.fragment.findCachedView(R.id.hourEditText);
        Intrinsics.checkNotNullExpressionValue(hourEditText, (String)"hourEditText");
        // Clears any error left on the hour field from earlier input, since it now holds a valid
        // hour.
        hourEditText.setError(null);
        TextView selector;
        if (((Boolean)hourAndAm.getSecond()).booleanValue()) {
            selector = (TextView)this.fragment.findCachedView(R.id.amSelector);
        } else {
            selector = (TextView)this.fragment.findCachedView(R.id.pmSelector);
        }
        // performClick runs the selector's own click handling as if the user had tapped it, rather
        // than setting its state directly.
        selector.performClick();
        EditText minuteEditText = (AppCompatEditText)this.fragment.findCachedView(R.id.minuteEditText);
        // The same padding applies here, so minute 7 is shown as "07".
        String minuteText = String.format((String)"%02d", (Object[])new Object[]{minute});
        Intrinsics.checkNotNullExpressionValue((Object)minuteText, (String)"java.lang.String.format(format, *args)");
        minuteEditText.setText((CharSequence)minuteText);
    }
}
