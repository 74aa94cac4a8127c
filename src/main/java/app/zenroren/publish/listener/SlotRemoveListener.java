/*
 * Removes a favourite time slot when its remove icon is tapped. On a background thread it deletes
 * the slot from the favourite list held in ScheduleManager.backup, uploads the backup and posts a
 * PostDraft event on the default EventBus, then redraws the list on the main thread.
 */
package app.zenroren.publish.listener;

import android.view.View;

import com.dalnera.zenroren.db.entity.TimeSlot;

import app.model.PostDraft;
import app.preferences.model.UserPreferences;
import app.captions.ScheduleManager;
import app.zenroren.pages.ThreadUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public final class SlotRemoveListener 
implements View.OnClickListener {
    public final TimeSlot slot;

    public final TimeSlotListRenderer renderer;

    public SlotRemoveListener(TimeSlot slot, TimeSlotListRenderer renderer) {
        this.slot = slot;
        this.renderer = renderer;
    }

    @Override
    public final void onClick(View it) {
        ThreadUtils.runInBackground(new Runnable() { 
            @Override
            public final void run() {
                ScheduleManager scheduleManager = ScheduleManager.INSTANCE;
                TimeSlot timeSlot = SlotRemoveListener.this.slot;
                UserPreferences preferences = ScheduleManager.backup;
                // With no backup or no list nothing is removed, but the upload and event below
                // still run.
                if (preferences != null) {
                    ArrayList<TimeSlot> timeSlots = preferences.getFavTimeSlots();
                    if (timeSlots != null) {
                        // remove(Object) drops the first element equal to the slot by TimeSlot's
                        // equals.
                        timeSlots.remove(timeSlot);
                    }
                }
                scheduleManager.uploadBackup();
                EventBus.getDefault().post(new PostDraft());
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public final void run() {
                        // Reloads in edit mode, the mode in which remove icons are visible, so the
                        // user can keep removing.
                        SlotRemoveListener.this.renderer.loader.fragment.updateTimeSlots(true);
                    }
                });
            }
        }, true);
    }
}
