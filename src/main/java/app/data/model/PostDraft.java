/*
 * Describes one story entry of a draft, pairing a platform media id and timestamp with the
 * ScheduledPost that carries its content. Equality and hashing use only instagramId, so two
 * entries with the same id collide in sets and maps.
 */
package app.data.model;

import java.util.Objects;

public class PostDraft {
    /**
     * Has no serialized-name annotation, so Gson reads and writes it under the field name
     * "edited".
     */
    public boolean edited = false;
    @com.google.gson.annotations.SerializedName("b")
    @Deprecated
    public long legacyTimestamp;
    @com.google.gson.annotations.SerializedName("c")
    public ScheduledPost postInfo;
    @com.google.gson.annotations.SerializedName("instagramId")
    public String instagramId;
    @com.google.gson.annotations.SerializedName("timestamp")
    public long timestamp;
    @com.google.gson.annotations.SerializedName("manualImport")
    public boolean manualImport;
    @com.google.gson.annotations.SerializedName("postType")
    public String postType;
    @com.google.gson.annotations.SerializedName("accountId")
    public String accountId;

    public PostDraft() {
    }

    public PostDraft(String accountId, String instagramId, long timestamp, ScheduledPost postInfo) {
        this.accountId = accountId;
        this.postInfo = postInfo;
        this.instagramId = instagramId;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PostDraft postDraft = (PostDraft) o;
        // instagramId must be non-null on this object or this throws NullPointerException.
        return instagramId.equals(postDraft.instagramId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(instagramId);
    }

    public enum MediaKind {POST, REEL, IG_TV}
}
