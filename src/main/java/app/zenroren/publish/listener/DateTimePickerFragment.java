/*
 * Runs a full-screen dialog for choosing a day and a time to schedule a post. onViewCreated loads
 * the current account's drafts on a background thread, then back on the main thread wires the
 * close, done, AM/PM and hour/minute views and sets up a calendar covering the current month and
 * the two after it. The calendar binders read selectedDate and scheduledPosts from this fragment
 * on every bind, so changing either and notifying the calendar is enough to redraw.
 * updateTimeSlots hides and empties the favourite-slot area, then a TimeSlotsLoader fetches slots
 * off the main thread and posts a TimeSlotListRenderer back to rebuild it. All view lookups go
 * through findCachedView, whose cache is emptied each time the dialog starts.
 */
package app.zenroren.publish.listener;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.flexbox.FlexboxLayout;
import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.ui.ViewContainer;

import app.account2.AccountManager;
import app.data.dao.DraftDao;
import app.data.model.PostResponse;
import app.zenroren.fragment.BaseDialogFragment;
import app.zenroren.pages.ThreadUtils;
import com.dalnera.zenroren.R;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import unnamed.AmPmSelectorClickListener;
import unnamed.TimeSlotSaveClickListener;

public final class DateTimePickerFragment 
extends BaseDialogFragment {

    public static final Companion companion = new Companion(null);

    /**
     * Receives onCancel() from onDestroy(), but only while dismissTime is still null.
     */
    public PostStatusListener
    postScheduler;

    /**
     * While this is null, onDestroy() calls postScheduler.onCancel().
     */
    public Long dismissTime;

    /**
     * Defaults to today; DaySelectListener replaces it on a tap and PickerDayBinder highlights the
     * cell whose month and day match it.
     */
    public LocalDate selectedDate
    = LocalDate.now();

    /**
     * True means the hour field is read as an AM hour in showTimePicker; SlotClickListener sets it
     * from the slot it applies.
     */
    public boolean amSelected 
    = true;

    /**
     * View lookups keyed by id, created lazily in findCachedView and emptied in onDialogStart()
     * and onStart().
     */
    public HashMap viewCache;

    /**
     * Final so binders and listeners keep one reference: it is cleared and refilled in place on
     * the background thread, then read by PickerDayBinder on the main thread once the calendar is
     * set up.
     */
    public final List<PostResponse> scheduledPosts 
    = new ArrayList<>();

    /**
     * Resolved on first getValue, which happens on the background thread in onViewCreated, so the
     * database DAO is not fetched on the main thread.
     */
    public final Lazy repository
    = LazyKt.lazy(TimeSlotRepositoryProvider.INSTANCE);

    /**
     * Reads the hour and minute fields and opens a TimePickerDialog at that time. A field that is
     * empty or not an integer after trimming falls back to the current hour or minute from
     * Calendar.
     */
    public static final void showTimePicker(DateTimePickerFragment fragment) {
        AppCompatEditText hourEditText 
        = (AppCompatEditText) fragment.findCachedView(R.id.hourEditText);
        Integer hour 
        = StringsKt.toIntOrNull(StringsKt.trim((CharSequence) String.valueOf(hourEditText.getText())).toString());
        // Examples: "7" with PM gives 19, "12" with AM gives 0, "12" with PM stays 12, and "7"
        // with AM stays 7. A value outside 1 to 12 skips both branches and passes through as
        // typed.
        if
        (hour != null) {
            int hourValue 
            = hour;
            boolean isAmSelected 
            = fragment.amSelected;
            // convert the 12-hour field value to a 24-hour value
            if
            (isAmSelected && hourValue == 12) {
                hourValue -= 12;
            } else if
            (!isAmSelected && hourValue >= 1 && hourValue <= 11) {
                hourValue += 12;
            }
            hour 
            = hourValue;
        }
        int hourOfDay 
        = hour != null ? hour.intValue() : Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        AppCompatEditText minuteEditText 
        = (AppCompatEditText) fragment.findCachedView(R.id.minuteEditText);
        Integer minute 
        = StringsKt.toIntOrNull(StringsKt.trim((CharSequence) String.valueOf(minuteEditText.getText())).toString());
        int minuteValue 
        = minute != null ? minute.intValue() : Calendar.getInstance().get(Calendar.MINUTE);
        // false asks for the dialog in 12-hour mode; the chosen time goes to HourMinuteListener.
        new TimePickerDialog(fragment.requireContext(), new HourMinuteListener(fragment), hourOfDay, minuteValue, false).show();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_date_time_picker;
    }

    @Override
    public boolean shouldUseFullScreen() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        AccountManager accountManager = AccountManager.INSTANCE;
        // With no current account the picker is not set up at all, and the dialog is dismissed instead.
        if
        ((AccountManager.currentAccount == null ? 1 : 0) != 0) {
            dismiss();
        } else {
            // The draft query runs off the main thread, and all UI wiring waits for it, so the
            // calendar's first bind already sees the loaded drafts.
            ThreadUtils.runInBackground(new Runnable() { 
                @Override
                public final void run() {
                    List<PostResponse> scheduledPosts 
                    = DateTimePickerFragment.this.scheduledPosts;
                    // Clearing first keeps a repeat of onViewCreated from adding the same drafts
                    // twice.
                    scheduledPosts.clear();
                    scheduledPosts.addAll(
                        ((DraftDao) DateTimePickerFragment.this.repository.getValue()).getDraftsByAccount(((AccountManager.INSTANCE).getCurrentAccountId()))
                    );
                    // Views may only be touched on the main thread, so the setup hops back there
                    // after the query.
                    ThreadUtils.runOnMainThread(new Runnable() { 
                        @Override
                        public final void run() {
                            // The dialog can be gone by the time the query returns; findCachedView
                            // would then return null and the casts and setOnClickListener calls
                            // below would throw.
                            if (DateTimePickerFragment.this.getView() == null) {
                                return;
                            }
                            //initialize close btn
                            ((ImageView) DateTimePickerFragment.this.findCachedView(com.dalnera.zenroren.R.id.closeImage)).setOnClickListener(new TimeSlotSaveClickListener(0, DateTimePickerFragment.this));

                            //initialize done btn
                            ((TextView) DateTimePickerFragment.this.findCachedView(com.dalnera.zenroren.R.id.doneBtn)).setOnClickListener(new TimeSlotSaveClickListener(1, DateTimePickerFragment.this));

                            // Sunday comes first, and weeks[0] becomes the calendar's first day of
                            // week; MonthHeaderBinder labels the seven weekday views in this same
                            // order, so the two must agree.
                            DayOfWeek[] weeks 
                            = {DayOfWeek.SUNDAY, DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY};
                            //initialize calendar
                            ((CalendarView) DateTimePickerFragment.this.findCachedView(com.dalnera.zenroren.R.id.calendarView)).setDayBinder(new PickerDayBinder(DateTimePickerFragment.this));
                            ((CalendarView) DateTimePickerFragment.this.findCachedView(com.dalnera.zenroren.R.id.calendarView)).setMonthHeaderBinder(new MonthHeaderBinder(DateTimePickerFragment.this, weeks));
                            YearMonth currentMonth 
                            = YearMonth.now();
                            // The range runs from the current month to two months later, e.g.
                            // January through March.
                            YearMonth lastMonth 
                            = currentMonth.plusMonths(2);
                            ((CalendarView) DateTimePickerFragment.this.findCachedView(com.dalnera.zenroren.R.id.calendarView)).setup(currentMonth, lastMonth, weeks[0]); //init calendar range
                            ((CalendarView) DateTimePickerFragment.this.findCachedView(com.dalnera.zenroren.R.id.calendarView)).scrollToMonth(currentMonth); //scroll
                            // Loads the favourite time slots in normal mode, with remove icons
                            // hidden.
                            DateTimePickerFragment.this.updateTimeSlots(false);

                            //initialize time picker
                            ((TextView) DateTimePickerFragment.this.findCachedView(com.dalnera.zenroren.R.id.amSelector)).setOnClickListener(new AmPmSelectorClickListener(0, DateTimePickerFragment.this));
                            ((TextView) DateTimePickerFragment.this.findCachedView(com.dalnera.zenroren.R.id.pmSelector)).setOnClickListener(new AmPmSelectorClickListener(1, DateTimePickerFragment.this));
                            ((AppCompatEditText) DateTimePickerFragment.this.findCachedView(com.dalnera.zenroren.R.id.hourEditText)).setOnClickListener(new AmPmSelectorClickListener(2, DateTimePickerFragment.this));
                            ((AppCompatEditText) DateTimePickerFragment.this.findCachedView(com.dalnera.zenroren.R.id.minuteEditText)).setOnClickListener(new AmPmSelectorClickListener(3, DateTimePickerFragment.this));
                        }
                    });
                }
            },
            true
            );
        }
    }

    @Override
    public void onDialogStart() {
        // Emptying the cache makes the next findCachedView search the current view tree again
        // rather than return views found earlier.
        HashMap viewCache 
        = this.viewCache;
        if
        (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroy() {
        // The cancel callback fires only when dismissTime was never set.
        if
        ((dismissTime == null ? 1 : 0) != 0) {
            PostStatusListener postScheduler 
            = this.postScheduler;
            if
            (postScheduler != null) {
                postScheduler.onCancel();
            }
        }
        super.onDestroy();
    }

    /**
     * Hides and empties the slot area before loading, so the area shows again only if the loader
     * finds slots and the renderer runs. editMode is passed through to choose the Done/Edit label
     * and whether remove icons show.
     */
    public final void updateTimeSlots(boolean editMode) {
        LinearLayout linearLayout 
        = (LinearLayout) findCachedView(R.id.timeSlotHeaderView);
        linearLayout.setVisibility(View.GONE);
        FlexboxLayout flexboxLayout 
        = (FlexboxLayout) findCachedView(R.id.favTimeSlotsContainer);
        flexboxLayout.setVisibility(View.GONE);
        ((FlexboxLayout) findCachedView(R.id.favTimeSlotsContainer)).removeAllViews();
        ThreadUtils.runInBackground(new TimeSlotsLoader(this, editMode), true);
    }

    /**
     * Returns the view for viewId and caches the lookup; returns null when there is no view. A null
     * result is stored, but since it reads back as null, the next call searches again.
     */
    public View findCachedView(int viewId) {
        if
        (viewCache == null) {
            viewCache 
            = new HashMap();
        }
        View v = ((View) viewCache.get(viewId));
        if
        (v == null) {
            View view 
            = getView();
            if
            (view == null) {
                return null;
            }
            v 
            = view.findViewById(viewId);
            viewCache.put(viewId, v);
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the cache after super.onStart(), as onDialogStart() does.
        HashMap viewCache 
        = this.viewCache;
        if
        (viewCache != null) {
            viewCache.clear();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Holds the views of one month header. weekdayViews is ordered Sunday to Saturday, the order
     * MonthHeaderBinder uses when it indexes daysOfWeek alongside it.
     */
    public static final class MonthViewHolder
    extends ViewContainer {

        public final TextView headerText;

        public final TextView[] weekdayViews;

        public final ImageView nextMonthButton;

        public final ImageView previousMonthButton;

        public MonthViewHolder(View view) {
            super(view);
            View findViewById 
            = view.findViewById(R.id.headerTextView);
            headerText 
            = ((TextView) findViewById);
            findViewById 
            = view.findViewById(R.id.nextMonth);
            nextMonthButton 
            = ((ImageView) findViewById);
            findViewById 
            = view.findViewById(R.id.previousMonth);
            previousMonthButton 
            = ((ImageView) findViewById);
            View sunday
            = view.findViewById(R.id.sunday);
            View monday
            = view.findViewById(R.id.monday);
            View tuesday
            = view.findViewById(R.id.tuesday);
            View wednesday
            = view.findViewById(R.id.wednesday);
            View thursday
            = view.findViewById(R.id.thursday);
            View friday
            = view.findViewById(R.id.friday);
            View saturday
            = view.findViewById(R.id.saturday); 
            weekdayViews
            = new TextView[]{(TextView) sunday, (TextView) monday, (TextView) tuesday, (TextView) wednesday, (TextView) thursday, (TextView) friday, (TextView) saturday};
        }
    }

    /**
     * Holds the views of one calendar day cell; PickerDayBinder sets the text and toggles
     * selectedDateView and scheduledIndicator on each bind.
     */
    public static final class DayViewHolder
    extends ViewContainer {
        public final View scheduledIndicator;

        public final View selectedDateView;

        public final TextView dayText;

        public DayViewHolder(View view) {
            super(view);
            View findViewById 
            = view.findViewById(R.id.calendarDayText);
            dayText 
            = ((TextView) findViewById);
            findViewById 
            = view.findViewById(R.id.selectedDateView);
            selectedDateView 
            = findViewById;
            findViewById 
            = view.findViewById(R.id.postScheduledIndicator);
            scheduledIndicator 
            = findViewById;
        }
    }
    
}
