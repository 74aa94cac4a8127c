/*
 * Orders TimeSlot objects by their hour field in ascending order. ScheduleManager.getTimeSlots
 * uses it to sort the favourite slots.
 */
package app.captions;

import com.dalnera.zenroren.db.entity.TimeSlot;

import java.util.Comparator;

public final class TimeSlotHourComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((TimeSlot) first).hour, ((TimeSlot) second).hour);
    }
}
