/*
 * Groups a list of favourite time slots with a ScheduledPostsCount, and maps both to JSON keys.
 * The no-argument constructor gives empty values for both, and equals and hashCode compare the two
 * fields in a fixed order. The list and the counts object are returned as they are, so callers can
 * change them through the getters.
 */
package app.preferences.model;

import com.google.gson.annotations.SerializedName;
import com.dalnera.zenroren.db.entity.TimeSlot;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class UserPreferences {
    @SerializedName("favTimeSlots")
    private final ArrayList<TimeSlot> favTimeSlots;
    @SerializedName("scheduledPostsCount")
    private final ScheduledPostsCount scheduledPostsCount;

    public UserPreferences() {
        ArrayList<TimeSlot> arrayList = new ArrayList<>();
        // The counts object is built with its own empty HashMap, not the one its no-argument
        // constructor would create.
        ScheduledPostsCount scheduledPostsCount2 = new ScheduledPostsCount(new HashMap());
        // The new values cannot be null, so these checks always pass; they only enforce the
        // non-null rule for both fields.
        Intrinsics.checkNotNullParameter(arrayList, "timeSlots");
        Intrinsics.checkNotNullParameter(scheduledPostsCount2, "scheduledPostsCount");
        this.favTimeSlots = arrayList;
        this.scheduledPostsCount = scheduledPostsCount2;
    }

    public final ScheduledPostsCount getScheduledPostsCount() {
        return this.scheduledPostsCount;
    }

    public final ArrayList<TimeSlot> getFavTimeSlots() {
        return this.favTimeSlots;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UserPreferences) {
                UserPreferences userPreferences = (UserPreferences) obj;
                if (Intrinsics.areEqual(this.favTimeSlots, userPreferences.favTimeSlots) && Intrinsics.areEqual(this.scheduledPostsCount, userPreferences.scheduledPostsCount)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ArrayList<TimeSlot> arrayList = this.favTimeSlots;
        // Uses the usual 31-multiplier combination. For a default instance, the empty ArrayList
        // hashes to 1 and the empty counts map to 0, so the result is 1 * 31 + 0 = 31.
        int hashCode = (arrayList != null ? arrayList.hashCode() : 0) * 31;
        ScheduledPostsCount scheduledPostsCount2 = this.scheduledPostsCount;
        return hashCode + (scheduledPostsCount2 != null ? scheduledPostsCount2.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The list is printed under the label "timeSlots", while its JSON key is "favTimeSlots".
        sb.append("UserPreferences(timeSlots=");
        sb.append(this.favTimeSlots);
        sb.append(", scheduledPostsCount=");
        sb.append(this.scheduledPostsCount);
        sb.append(")");
        return sb.toString();
    }
}
