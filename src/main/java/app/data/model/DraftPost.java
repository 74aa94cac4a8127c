/*
 * Holds a locally stored draft that Gson maps to and from JSON by the serialized names, carrying
 * its caption, stories, owning account and an optional schedule. The four-argument constructor
 * starts a draft in the ADDED state with no schedule and no alarm, both marked by -1. Scheduling
 * is then read through isScheduled and isDue. Identity for equals and hashCode rests on the local
 * id alone.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

import app.zenroren.model.PostDraft;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class DraftPost implements Serializable {
    @com.google.gson.annotations.SerializedName("id")
    public String localId;
    @com.google.gson.annotations.SerializedName("userId")
    @Deprecated
    public long legacyUserId;
    @com.google.gson.annotations.SerializedName("accountId")
    public String accountId;
    @com.google.gson.annotations.SerializedName("scheduledTime")
    public long scheduledTime;
    @com.google.gson.annotations.SerializedName("postState")
    public ScheduledPost.PostState postState;
    @com.google.gson.annotations.SerializedName("alarmId")
    public int  alarmId;
    @com.google.gson.annotations.SerializedName("name")
    public String name;
    @com.google.gson.annotations.SerializedName("caption")
    public String caption;
    @com.google.gson.annotations.SerializedName("link")
    public String link;
    @com.google.gson.annotations.SerializedName("timestamp")
    public long timestamp;
    @com.google.gson.annotations.SerializedName("stories")
    public ArrayList<PostDraft> stories;
    @com.google.gson.annotations.SerializedName("deleteOnPublish")
    @Deprecated
    public boolean legacyDeleteOnPublish;

    public DraftPost() {
    }

    /**
     * Sets timestamp to the creation time in epoch milliseconds; name starts null.
     */
    public DraftPost(String localId, String accountId, String caption, ArrayList<PostDraft> stories) {
        this.localId = localId;
        this.accountId = accountId;
        this.name = null;
        this.caption = caption;
        this.stories = stories;
        this.timestamp = System.currentTimeMillis();
        this.postState = ScheduledPost.PostState.ADDED;
        this.scheduledTime = -1;
        this.alarmId = -1;
    }

    /**
     * Compares against epoch milliseconds, so a draft still holding -1 or 0 always counts as due;
     * check isScheduled first.
     */
    public boolean isDue() {
        return System.currentTimeMillis() > scheduledTime;
    }

    /**
     * Both -1, set by the four-argument constructor, and 0, left by the no-argument constructor
     * when the JSON has no scheduledTime, count as unscheduled.
     */
    public boolean isScheduled() {
        return scheduledTime != -1 && scheduledTime != 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DraftPost draftPost = (DraftPost) o;
        // localId must be non-null on this object or this throws NullPointerException; two drafts
        // with the same id are equal whatever their content.
        return localId.equals(draftPost.localId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(localId);
    }

}
