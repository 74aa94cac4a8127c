/*
 * Runs on a background thread to fetch the favourite time slots from ScheduleManager and, when
 * there are any, hands them to a TimeSlotListRenderer on the main thread. The renderer reads the
 * fragment and editMode back from this loader.
 */
package app.zenroren.publish.listener;

import com.dalnera.zenroren.db.entity.TimeSlot;

import app.captions.ScheduleManager;
import app.zenroren.pages.ThreadUtils;

import java.util.List;

public final class TimeSlotsLoader 
implements Runnable {
    public final DateTimePickerFragment fragment;

    public final boolean editMode;

    public TimeSlotsLoader(DateTimePickerFragment fragment, boolean editMode) {
        this.fragment = fragment;
        this.editMode = editMode;
    }

    @Override
    public final void run() {
        //on background thread
        List<TimeSlot> list = ScheduleManager.INSTANCE.getTimeSlots();
        // With no slots nothing is posted, so the header and container stay hidden as
        // updateTimeSlots left them.
        if 
        ((list.isEmpty() ? true : false)) {
            return;
        }
        ThreadUtils.runOnMainThread(new TimeSlotListRenderer(this, list));
    }
}
