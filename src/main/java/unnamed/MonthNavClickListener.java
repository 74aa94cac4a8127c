/*
 * Handles the previous and next buttons of a calendar month header. Each click scrolls the
 * CalendarView, found through the header binder's fragment, by one month from the month the header
 * was bound to. Kind 0 goes forward, kind 1 goes back, and other kinds throw.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.zenroren.publish.listener.MonthHeaderBinder;
import com.dalnera.zenroren.R;
import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.CalendarMonth;

import java.time.YearMonth;

public final class MonthNavClickListener implements View.OnClickListener {
    // Selects which action this shared listener performs.
    public final int kind;
    public final Object host;
    public final Object context;
    /**
     * The CalendarMonth whose header holds the button. The target month is computed from it, not
     * from whatever month is visible.
     */
    public final Object monthHolder;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            } else {
                CalendarView calendarView = (CalendarView) ((MonthHeaderBinder) this.host).fragment.findCachedView(R.id.calendarView);
                // YearMonth arithmetic carries across years, so January minus one month gives
                // December of the year before.
                YearMonth yearMonth = ((CalendarMonth) this.monthHolder).getYearMonth().minusMonths(1L);
                Intrinsics.checkNotNullExpressionValue(yearMonth, "month.yearMonth.minusMonths(1)");
                calendarView.smoothScrollToMonth(yearMonth);
                return;
            }
        } else {
            CalendarView calendarView = (CalendarView) ((MonthHeaderBinder) this.host).fragment.findCachedView(R.id.calendarView);
            // Going forward rolls over the same way: December plus one month gives January.
            YearMonth yearMonth = ((CalendarMonth) this.monthHolder).getYearMonth().plusMonths(1L);
            Intrinsics.checkNotNullExpressionValue(yearMonth, "month.yearMonth.plusMonths(1)");
            calendarView.smoothScrollToMonth(yearMonth);
            return;
        }
    }

    public MonthNavClickListener(int kind, Object host, Object context, Object monthHolder) {
        this.kind = kind;
        this.host = host;
        this.context = context;
        this.monthHolder = monthHolder;
    }
}
