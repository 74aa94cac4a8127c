/*
 * Holds a map from string keys to integer counts, read from and written to JSON under the key
 * "countMap". Equality, hashing and the printed form all depend only on the map's contents.
 */
package app.preferences.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * The map is passed in by the constructor and never copied, so changes made through getCountMap
 * show up in this object.
 */
public final class ScheduledPostsCount {
    @SerializedName("countMap")
    private final Map<String, Integer> countMap;

    public ScheduledPostsCount() {
        // A new, empty HashMap is used, so a default instance starts with no counts.
        this((Map) new HashMap());
    }

    public final Map<String, Integer> getCountMap() {
        return this.countMap;
    }

    public ScheduledPostsCount(Map<String, Integer> map) {
        // A null map is rejected here with an exception, so the constructors always leave countMap
        // non-null.
        Intrinsics.checkNotNullParameter(map, "countMap");
        this.countMap = map;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ScheduledPostsCount) {
                ScheduledPostsCount scheduledPostsCount = (ScheduledPostsCount) obj;
                if (Intrinsics.areEqual(this.countMap, scheduledPostsCount.countMap)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Map<String, Integer> map = this.countMap;
        // The null branch returns 0 for a field the constructors never leave null.
        return map != null ? map.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ScheduledPostsCount(countMap=");
        sb.append(this.countMap);
        sb.append(")");
        return sb.toString();
    }
}
