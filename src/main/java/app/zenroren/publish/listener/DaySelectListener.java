/*
 * Handles a tap on a calendar day: it stores that day's date as the fragment's selectedDate, asks
 * the calendar to rebind its days so PickerDayBinder moves the highlight to the new date, and
 * moves focus to the hour field so the time can be typed next.
 */
package app.zenroren.publish.listener;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.dalnera.zenroren.R;
import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarDay;

import java.time.LocalDate;

public final class DaySelectListener 
implements View.OnClickListener {
    public final PickerDayBinder binder;

    public final CalendarDay day;

    public DaySelectListener(PickerDayBinder binder, CalendarDay day) {
        this.binder = binder;
        this.day = day;
    }

    @Override
    public final void onClick(View view) {
        DateTimePickerFragment fragment 
        = binder.fragment;
        LocalDate selectedDate 
        = day.getDate();
        fragment.selectedDate = selectedDate;
        ((CalendarView) fragment.findCachedView(R.id.calendarView)).notifyCalendarChanged();
        ((AppCompatEditText) binder.fragment.findCachedView(R.id.hourEditText)).requestFocus();
    }
}
