/*
 * Applies a favourite time slot when it is tapped. The slot's 24-hour hour is split into a 12-hour
 * value and an AM flag, both fields are filled as two-digit text, the matching AM or PM selector
 * is clicked, amSelected is set, and the done button is clicked so the choice is confirmed at
 * once. The work is posted to the main thread because it changes views.
 */
package app.zenroren.publish.listener;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.db.entity.TimeSlot;

import app.zenroren.pages.ThreadUtils;

import java.util.Arrays;

import kotlin.Pair;

public final class SlotClickListener 
implements View.OnClickListener {
    public final TimeSlot slot;

    public final TimeSlotListRenderer renderer;

    public SlotClickListener(TimeSlot slot, TimeSlotListRenderer renderer) {
        this.slot = slot;
        this.renderer = renderer;
    }

    @Override
    public final void onClick(View it) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                DateTimePickerFragment fragment = SlotClickListener.this.renderer.loader.fragment;
                TimeSlot timeSlot 
                = SlotClickListener.this.slot;
                // Examples: hour 0 gives 12 AM, 9 gives 9 AM, 12 gives 12 PM and 17 gives 5 PM.
                int i = timeSlot.hour;
                // 12-hour display value and whether it is AM
                Pair hour 
                = (i == 0) ? new Pair<>(Integer.valueOf(12), Boolean.TRUE) 
                : ((1 <= i && 11 >= i) ? new Pair<>(Integer.valueOf(i), Boolean.TRUE) 
                : ((i == 12) ? new Pair<>(Integer.valueOf(i), Boolean.FALSE) 
                : new Pair<>(Integer.valueOf(i - 12), Boolean.FALSE)));
                EditText editText = (AppCompatEditText) (fragment.findCachedView(R.id.hourEditText));
                // %02d pads to two digits, so 5 becomes "05".
                String format = String.format("%02d", Arrays.copyOf(new Object[]{hour.getFirst()}, 1));
                editText.setText(format);
                editText
                 = (AppCompatEditText) (fragment.findCachedView(R.id.minuteEditText));
                format = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(timeSlot.minute)}, 1));
                editText.setText(format);
                // The same flag decides which selector is clicked and what amSelected holds.
                boolean equals = (Boolean) hour.getSecond();
                if (equals) {
                    ((TextView) (fragment.findCachedView(R.id.amSelector))).performClick();
                } else {
                    ((TextView) (fragment.findCachedView(R.id.pmSelector))).performClick();
                }
                // Assigned after the selector click and before the done click, so the done button
                // sees this value whatever the selector listener did.
                fragment.amSelected = equals;
                ((TextView) fragment.findCachedView(R.id.doneBtn)).performClick();
            }
        });
    }
}
