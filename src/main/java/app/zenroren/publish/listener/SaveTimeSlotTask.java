/*
 * Runnable that adds a time slot to the user's saved slots unless ScheduleManager already lists
 * one with the same hour and minute. When it adds the slot, it uploads the backup and posts a new
 * PostDraft event on the default EventBus. When a match exists, it does nothing at all.
 */
package app.zenroren.publish.listener;

import com.dalnera.zenroren.db.entity.TimeSlot;

import app.captions.ScheduleManager;
import app.model.PostDraft;
import app.preferences.model.UserPreferences;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class SaveTimeSlotTask implements Runnable {
  public final TimeSlot slot;

  public SaveTimeSlotTask(TimeSlot slot) {
    this.slot = slot;
  }

  @Override
  public final void run() {
    PlannerDependencies dependencies = PlannerDependencies.INSTANCE;
    TimeSlot timeSlot = this.slot;
    Intrinsics.checkNotNullParameter(timeSlot, "timeSlot");
    Iterator<TimeSlot> iterator = ScheduleManager.INSTANCE.getTimeSlots().iterator();
    // Looks for a saved slot with the same hour and minute
    TimeSlot existing = null;
    do {
      if (!iterator.hasNext()) break;
      TimeSlot candidate = iterator.next();
      // Only hour and minute are compared, so a listed 9:30 slot blocks any new 9:30 slot whatever
      // its other fields hold.
      if (candidate.hour != timeSlot.hour || candidate.minute != timeSlot.minute)
        continue;
      existing = candidate;
      break;
    } while (true);
    if (existing == null) {
      ScheduleManager manager = ScheduleManager.INSTANCE;
      TimeSlot newSlot = this.slot;
      Intrinsics.checkNotNullParameter(newSlot, "timeSlot");
      UserPreferences preferences = ScheduleManager.backup;
      // If there is no backup or no saved-slot list, the slot is not stored, yet the upload and
      // the event below still run.
      if (preferences != null) {
        ArrayList<TimeSlot> savedSlots = preferences.getFavTimeSlots();
        if (savedSlots != null) {
          savedSlots.add(newSlot);
        }
      }
      manager.uploadBackup();
      EventBus.getDefault().post(new PostDraft());
    }
  }
}
