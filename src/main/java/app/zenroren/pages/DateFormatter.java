/*
 * Formats a post time as "Today at", "Tomorrow at" or a full date, judged by calendar day in the
 * device's default time zone and locale.
 */
package app.zenroren.pages;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateFormatter {
    /**
     * With an English locale, 15:05 today gives "Today at 3:05 PM". Any other day, whether past or
     * two or more days ahead, uses the month name, day and year form.
     */
    public static final String formatPostTime(Calendar calendar) {
        SimpleDateFormat simpleDateFormat;
        if (isToday(calendar.getTimeInMillis())) {
            simpleDateFormat = new SimpleDateFormat("'Today at' h:mm a", Locale.getDefault());
        } else if (isTomorrow(calendar.getTimeInMillis())) {
            simpleDateFormat = new SimpleDateFormat("'Tomorrow at' h:mm a", Locale.getDefault());
        } else {
            simpleDateFormat = new SimpleDateFormat("MMMM d, yyyy 'at' h:mm a", Locale.getDefault());
        }
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Only day of month, month and year are compared with now, so every time from midnight to
     * 23:59 today counts, whatever the hour.
     */
    public static final boolean isToday(long millis) {
        Calendar calendarForMillis = getCalendarForMillis(millis);
        Calendar instance = Calendar.getInstance();
        if (calendarForMillis.get(Calendar.DAY_OF_MONTH) == instance.get(Calendar.DAY_OF_MONTH) && calendarForMillis.get(Calendar.MONTH) == instance.get(Calendar.MONTH) && calendarForMillis.get(Calendar.YEAR) == instance.get(Calendar.YEAR)) {
            return true;
        }
        return false;
    }

    public static final boolean isTomorrow(long millis) {
        Calendar calendarForMillis = getCalendarForMillis(millis);
        Calendar instance = Calendar.getInstance();
        // Adding one day lets Calendar roll over the month and year, so on the last day of
        // December the first of January of the next year matches.
        instance.add(Calendar.DAY_OF_MONTH, 1);
        if (calendarForMillis.get(Calendar.DAY_OF_MONTH) == instance.get(Calendar.DAY_OF_MONTH) && calendarForMillis.get(Calendar.MONTH) == instance.get(Calendar.MONTH) && calendarForMillis.get(Calendar.YEAR) == instance.get(Calendar.YEAR)) {
            return true;
        }
        return false;
    }

    /**
     * Returns a new default-zone Calendar on each call, so callers may change it freely.
     */
    public static final Calendar getCalendarForMillis(long millis) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        return instance;
    }
}
