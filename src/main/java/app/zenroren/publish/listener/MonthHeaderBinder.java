/*
 * Fills each month header of the calendar: the month name and year as title, short localized names
 * on the seven weekday labels, and click listeners on the next and previous buttons. The calendar
 * library calls create to build a MonthViewHolder, then bind to fill it for a given month.
 */
package app.zenroren.publish.listener;

import android.view.View;
import android.widget.TextView;

import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import app.zenroren.publish.listener.DateTimePickerFragment.MonthViewHolder;

import java.time.DayOfWeek;
import java.time.format.TextStyle;

import java.util.Locale;

import unnamed.MonthNavClickListener;

public final class MonthHeaderBinder 
implements MonthHeaderFooterBinder {
    public final DayOfWeek[] daysOfWeek;
    public final DateTimePickerFragment fragment;

    public MonthHeaderBinder(DateTimePickerFragment fragment, DayOfWeek[] daysOfWeek) {
        this.fragment = fragment;
        this.daysOfWeek = daysOfWeek;
    }

    @Override
    public void bind(ViewContainer container, CalendarMonth month) {
        TextView textView 
        = ((MonthViewHolder) container)
        .headerText;
        // Month.name() gives the upper-case enum constant, such as JANUARY, whatever the locale,
        // while the weekday labels below follow the default locale.
        textView.setText(
            month.getYearMonth().getMonth().name() 
            + " " 
            + month.getYear()
        );
        // index steps through daysOfWeek in step with weekdayViews; both hold seven entries in
        // Sunday-first order as the fragment builds them.
        int index 
        = 0;
        for (TextView tv : ((MonthViewHolder) container).weekdayViews) {
            tv.setText(
                daysOfWeek[index].getDisplayName(
                    TextStyle.SHORT, 
                    Locale.getDefault()
                )
            );
            index++;
        }
        ((MonthViewHolder) container).nextMonthButton
        .setOnClickListener(
            new MonthNavClickListener(
                0, 
                this, 
                container, 
                month
            )
        );
        ((MonthViewHolder) container).previousMonthButton
        .setOnClickListener(
            new MonthNavClickListener(
                1, 
                this, 
                container, 
                month
            )
        );
    }

    @Override
    public ViewContainer create(View view) {
        return new DateTimePickerFragment.MonthViewHolder(view);
    }
    
}
