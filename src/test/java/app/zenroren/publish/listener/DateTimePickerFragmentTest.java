/*
 * Exercises the second date-time picker on the plan screen: with its remote flag on, it picks
 * tomorrow at 9:30 PM, marks the time as a favourite and checks the screen's scheduledTime to the
 * minute. It then reads the preferences back through the API client to confirm the favourite slot
 * was saved, and waits for the plan screen's time slot list to fill. The dayCell helper finds a
 * calendar day by walking the view tree for the click listener bound to that date.
 */
package app.zenroren.publish.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.api.PreferencesService;
import app.captions.ScheduleManager;
import app.data.model.SocialAccount;
import app.preferences.model.UserPreferences;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;
import com.dalnera.zenroren.db.entity.TimeSlot;
import com.dalnera.zenroren.ui.plan.PlanPublishPostActivity;
import com.dalnera.zenroren.ui.plan.PlanPublishPostActivityTest;
import com.kizitonwose.calendarview.CalendarView;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DateTimePickerFragmentTest {

    /** The laid-out day cell of the calendar for this date. */
    private static View dayCell(View view, LocalDate date) {
        // A day cell is recognised by its click listener, a DaySelectListener whose day matches
        // the date, since the view itself holds no date.
        View.OnClickListener listener = Shadows.shadowOf(view).getOnClickListener();
        if (listener instanceof DaySelectListener && ((DaySelectListener) listener).day.getDate().equals(date)) {
            return view;
        }
        // Depth-first over the children; the first match wins, and null comes back when the date's
        // cell is not laid out, as in a month not scrolled to.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View cell = dayCell(((ViewGroup) view).getChildAt(i), date);
                if (cell != null) return cell;
            }
        }
        return null;
    }

    @Test
    public void pickedDayAndTimeScheduleThePostAndBecomeAFavouriteSlot() throws Exception {
        SocialAccount account = PlanPublishPostActivityTest.signedIn("picker@example.com");
        // the remote flag that turns this picker on, fetched when the app starts
        SignedIn.launch("date_picker_v2_enabled=true");
        PlanPublishPostActivity activity = PlanPublishPostActivityTest.planScreen(account);

        activity.findViewById(R.id.scheduleTimeTextLayout).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        DateTimePickerFragment picker = (DateTimePickerFragment) activity.getSupportFragmentManager().findFragmentByTag("DateTimePickerDialogFragment");
        // Waits until the done button has a listener; the steps below assume the picker is set up
        // by then.
        assertTrue(SignedIn.await(() -> picker.findCachedView(R.id.doneBtn).hasOnClickListeners()));
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        CalendarView calendar = (CalendarView) picker.findCachedView(R.id.calendarView);
        // Only the shown month has cells, so the calendar scrolls to tomorrow's month and the
        // looper is idled to lay them out before dayCell searches.
        calendar.scrollToMonth(YearMonth.from(tomorrow));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        dayCell(calendar, tomorrow).performClick();
        ((EditText) picker.findCachedView(R.id.hourEditText)).setText("9");
        ((EditText) picker.findCachedView(R.id.minuteEditText)).setText("30");
        // Hour 9 with minute 30 and PM gives 21:30, the time built for the check below.
        picker.findCachedView(R.id.pmSelector).performClick();
        ((CheckBox) picker.findCachedView(R.id.addToFavCheckbox)).setChecked(true);
        picker.findCachedView(R.id.doneBtn).performClick();

        // Example: tomorrow at 21:30 in the default zone; dividing both values by 60,000 compares
        // whole minutes, so seconds and milliseconds do not matter.
        long picked = tomorrow.atTime(21, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(picked / 60_000, activity.scheduledTime / 60_000);
        // the favourite slot is backed up to the backend and offered on the plan screen
        PreferencesService preferences = (PreferencesService) ScheduleManager.apiService.getValue();
        assertTrue(SignedIn.await(() -> !backedUp(preferences).isEmpty()));
        // The first stored favourite is expected to be the picked 21:30 slot.
        TimeSlot slot = backedUp(preferences).get(0);
        assertEquals(21, slot.hour);
        assertEquals(30, slot.minute);
        RecyclerView slots = activity.findViewById(R.id.timeSlotsRecyclerView);
        // Only the count is checked here, not which slots the list holds.
        assertTrue(SignedIn.await(() -> slots.getAdapter() != null && slots.getAdapter().getItemCount() >= 10));
    }

    private static List<TimeSlot> backedUp(PreferencesService preferences) {
        try {
            // A blocking execute() whose body holds the stored preferences; any exception becomes
            // an AssertionError, so callers inside await lambdas need no throws clause.
            UserPreferences stored = preferences.getPreferences().execute().body();
            return stored.getFavTimeSlots();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
