/*
 * Binds one day cell of the calendar. It shows the day number, highlights the cell when it matches
 * the fragment's selectedDate, shows an indicator when any scheduled draft falls on that day, and
 * sets a DaySelectListener for taps. The calendar rebinds cells whenever it is notified, so
 * highlight and indicator are recomputed from the fragment's current state each time.
 */
package app.zenroren.publish.listener;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalnera.zenroren.R;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;

import app.data.model.PostResponse;
import app.data.model.ScheduledPost;
import app.zenroren.publish.listener.DateTimePickerFragment.DayViewHolder;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Month;
import java.time.ZoneId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PickerDayBinder 
implements DayBinder {
    public final DateTimePickerFragment fragment;

    public PickerDayBinder(DateTimePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bind(ViewContainer container, CalendarDay day) {
        TextView textView 
        = ((DayViewHolder) container).dayText;
        textView.setText(
            String.valueOf(
                day.getDate().getDayOfMonth()
            )
        );

        Month month 
        = day.getDate().getMonth();
        LocalDate selectedDate 
        = fragment.selectedDate;
        // Set to true below once a scheduled post falls on this cell's date.
        boolean b
        = false;
        boolean hasTimeSlotSelected 
        = false;
        if 
        (month == selectedDate.getMonth()) {
            int dayOfMonth 
            = day.getDate().getDayOfMonth();
            LocalDate selectedDate2 
            = fragment.selectedDate;
            // The THIS_MONTH owner check keeps days shown from neighbouring months from
            // highlighting: a March 1 cell padding February's grid stays plain even when March 1
            // is selected.
            if
            (dayOfMonth == selectedDate2.getDayOfMonth() && day.getOwner() == DayOwner.THIS_MONTH) {
                hasTimeSlotSelected 
                = true;
            }
        }
        // The selected cell gets white text over its visible selectedDateView.
        if 
        ((hasTimeSlotSelected ? 1 : 0) != 0) {
            textView.setTextColor(
                ContextCompat.getColor(
                    ((DayViewHolder) container).getView().getContext(),
                    R.color.white
                )
            );
            ((DayViewHolder) container).selectedDateView.setVisibility(View.VISIBLE);
        } else {
            ((DayViewHolder) container).selectedDateView.setVisibility(View.GONE);
            // Unselected days of the displayed month use black text; days belonging to a
            // neighbouring month use white.
            if 
            (day.getOwner() == DayOwner.THIS_MONTH) {
                textView.setTextColor(
                    ContextCompat.getColor(
                        ((DayViewHolder) container).getView().getContext(),
                        R.color.black
                    )
                );
            }
            else {
                textView.setTextColor(
                    ContextCompat.getColor(
                        ((DayViewHolder) container).getView().getContext(),
                        R.color.white
                    )
                );
            }
        }
        LocalDate localDate 
        = day.getDate();
        // Filtered and converted again on every bind, so the indicator reflects whatever
        // scheduledPosts holds at bind time.
        List scheduledPosts 
        = fragment.scheduledPosts;
        List scheduled = new ArrayList();
        Iterator iterator = scheduledPosts.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // Only posts in the SCHEDULED state count; drafts in any other state put no indicator
            // on the calendar.
            if 
            (((PostResponse) next).getState() == ScheduledPost.PostState.SCHEDULED) {
                scheduled.add(next);
            }
        } //scheduled now contains only the scheduled posts
        List scheduledDate = new ArrayList(scheduled.size());
        for (Object post : (ArrayList) scheduled) {
            // scheduledMillis is turned into a date in the device's default zone, so a post at
            // 23:30 UTC falls on the next day on a device set to UTC+2.
            LocalDate newInstant = Instant.ofEpochMilli(((PostResponse) post).getScheduledMillis()).atZone(ZoneId.systemDefault()).toLocalDate();
            scheduledDate.add(newInstant); //scheduledDate contains LocalDate of dates of scheduled posts
        }
        for (Object date : (ArrayList) scheduledDate) {
            LocalDate it1 = (LocalDate) date;
            // Comparing year, month and day is the same as comparing the two dates.
            boolean hasScheduledPost 
            = (localDate.getYear() == it1.getYear() && localDate.getMonthValue() == it1.getMonthValue() && localDate.getDayOfMonth() == it1.getDayOfMonth());
            if 
            (hasScheduledPost) {
                b 
                = true;
                // One match is enough to show the indicator.
                break;
            }
        }
        if 
        (b == true) {
            ((DayViewHolder) container)
            .scheduledIndicator.setVisibility(View.VISIBLE);
        } else {
            ((DayViewHolder) container)
            .scheduledIndicator.setVisibility(View.GONE);
        }

        //on day click
        container.getView().setOnClickListener(new DaySelectListener(this, day));
    }

    @Override
    public ViewContainer create(View view) {
        return new DayViewHolder(view);
    }
    
}
