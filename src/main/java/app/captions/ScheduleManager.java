/*
 * Keeps the user's preferences backup in the static field backup, in step with local storage and
 * the backend. restoreBackup first loads the stored JSON, or an empty object, and then asks the
 * backend; via BackupFetchCallback, the reply overwrites backup and saves it locally.
 * addToMonthlyCount and getMonthlyCount read and change a per-month counter inside that backup.
 * uploadBackup saves locally and then sends the backup to the backend. Gson and the preferences
 * service are created lazily on first use.
 */
package app.captions;

import com.google.gson.Gson;
import com.dalnera.zenroren.db.entity.TimeSlot;

import app.api.PreferencesService;
import app.data.dao.AndroidUtils;
import app.preferences.model.ScheduledPostsCount;
import app.preferences.model.UserPreferences;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleManager {

    public static final ScheduleManager INSTANCE = new ScheduleManager();

    /**
     * Both lazy holders run their provider only on the first getValue().
     */
    public static final kotlin.Lazy<Gson> gson = kotlin.LazyKt.lazy(GsonProvider.INSTANCE);

    public static final kotlin.Lazy<PreferencesService> apiService = kotlin.LazyKt.lazy(ApiServiceProvider.INSTANCE);
    /**
     * Null until restoreBackup runs. Every reader here treats null as no data.
     */
    public static UserPreferences backup;

    public final void addToMonthlyCount(int count) {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "this");
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Field 2 is MONTH, counted from 0, and field 1 is YEAR, so any day in January gives "0-"
        // followed by the year.
        String key = calendar.get(2) + "-" + calendar.get(1);
        UserPreferences userPreferences = backup;
        ScheduledPostsCount postsCount;
        Map<String, Integer> countMap;
        Integer stored;
        // A missing backup, count object, map or entry all count as 0.
        int current = (userPreferences == null || (postsCount = userPreferences.getScheduledPostsCount()) == null || (countMap = postsCount.getCountMap()) == null || (stored = countMap.get(key)) == null) ? 0 : stored;
        // Clamped at zero. A stored 2 plus a count of -5 stores 0, not -3.
        int updated = Math.max(0, current + count);
        UserPreferences latest = backup;
        if (latest != null) {
            ScheduledPostsCount scheduledPostsCount = latest.getScheduledPostsCount();
            Map<String, Integer> updatedMap;
            // If the backup or its count map is absent, nothing is stored, yet the backup is still
            // uploaded below.
            if (scheduledPostsCount != null && (updatedMap = scheduledPostsCount.getCountMap()) != null) {
                updatedMap.put(key, updated);
            }
        }
        uploadBackup();
    }

    public final List<TimeSlot> getTimeSlots() {
        Iterable<TimeSlot> favTimeSlots;
        UserPreferences userPreferences = backup;
        if (userPreferences == null || (favTimeSlots = userPreferences.getFavTimeSlots()) == null) {
            favTimeSlots = java.util.Collections.<TimeSlot>emptyList();
        }
        // Returns a new list ordered by hour, leaving the stored list untouched. With no backup or
        // no slots the result is empty.
        return kotlin.collections.CollectionsKt.sortedWith(favTimeSlots, new TimeSlotHourComparator<>());
    }

    public final int getMonthlyCount() {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(calendar, "this");
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Counts are keyed by "month-year" of the current date
        String key = calendar.get(2) + "-" + calendar.get(1);
        UserPreferences userPreferences = backup;
        if (userPreferences != null) {
            ScheduledPostsCount scheduledPostsCount = userPreferences.getScheduledPostsCount();
            if (scheduledPostsCount != null) {
                Map<String, Integer> countMap = scheduledPostsCount.getCountMap();
                if (countMap != null) {
                    Integer stored = countMap.get(key);
                    if (stored != null) {
                        return stored;
                    }
                }
            }
        }
        return 0;
    }

    public final void restoreBackup() {
        String json = AndroidUtils.getString2("backed_user_prefs", null);
        if (json == null) {
            json = "{}";
        }
        // With nothing stored, "{}" parses to an object rather than null, so backup is set right
        // away. The backend fetch that follows is asynchronous, and until it answers, readers see
        // this local copy.
        backup = ((Gson) gson.getValue()).fromJson(json, UserPreferences.class);
        ((PreferencesService) apiService.getValue()).getPreferences().enqueue(new BackupFetchCallback());
    }

    /**
     * After login the backend can be asked again: the backup of the signed-in user replaces the
     * one restored at start.
     */
    public final void reschedule() {
        restoreBackup();
    }

    public final void saveBackupLocally() {
        UserPreferences userPreferences = backup;
        if (userPreferences != null) {
            // Stored as JSON under backed_user_prefs, the key restoreBackup reads. A null backup
            // leaves any earlier stored copy as it was.
            AndroidUtils.putString("backed_user_prefs", ((Gson) gson.getValue()).toJson(userPreferences));
        }
    }

    public final void uploadBackup() {
        // The local save comes first, so the data is kept even when the upload fails.
        saveBackupLocally();
        UserPreferences userPreferences = backup;
        if (userPreferences != null) {
            ((PreferencesService) apiService.getValue()).updatePreferences(userPreferences).enqueue(new NoOpCallback());
        }
    }
}
