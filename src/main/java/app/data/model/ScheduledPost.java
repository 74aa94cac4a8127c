/*
 * Represents a post to be published: a text post, a single photo or video, or a carousel whose
 * children are themselves ScheduledPost instances, plus any extra accounts to cross-post to. The
 * state is stored as an enum name string and decoded by getPostState. Account lookups go through
 * AccountManager.INSTANCE for the primary and cross-posting ids. Upload progress lives in
 * UploadInfo, and getUploadStatus reduces it to one status with PostUploader's helpers. Identity
 * for equals and hashCode rests on localId alone.
 */
package app.data.model;

import app.account2.AccountManager;
import app.zenroren.upload.PostUploader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScheduledPost implements Serializable {
    @com.google.gson.annotations.SerializedName("e")
    public long localId;
    @com.google.gson.annotations.SerializedName("accountId")
    public String accountId;
    @com.google.gson.annotations.SerializedName("firstComment")
    public String firstComment;
    @com.google.gson.annotations.SerializedName("autoPost")
    public boolean autoPost;
    @com.google.gson.annotations.SerializedName("uploadInfo")
    public UploadInfo uploadInfo;
    /**
     * Epoch milliseconds; -1 means no time has been chosen.
     */
    @com.google.gson.annotations.SerializedName("i")
    public long scheduledTime;
    @com.google.gson.annotations.SerializedName("instagramPostId")
    public String instagramPostId;
    @com.google.gson.annotations.SerializedName("k")
    public String stateName;
    @com.google.gson.annotations.SerializedName("g")
    public String mediaUrl; // The URL of the media.
    @com.google.gson.annotations.SerializedName("j")
    public int position;
    @com.google.gson.annotations.SerializedName("h")
    public String caption;
    @com.google.gson.annotations.SerializedName("l")
    public MediaType mediaType;
    @com.google.gson.annotations.SerializedName("n")
    public ArrayList<ScheduledPost> carouselItems; // Post items of the carousel
    @com.google.gson.annotations.SerializedName("m")
    public long createdTime;
    @com.google.gson.annotations.SerializedName("crossPostingAccountIds")
    public ArrayList<String> crossPostingAccountIds;

    @com.google.gson.annotations.SerializedName("o")
    @Deprecated
    public boolean legacyPublished;

    @com.google.gson.annotations.SerializedName("f")
    @Deprecated
    public long legacyScheduledTime;

    public ScheduledPost() {
    }

    /**
     * New posts start ADDED and unscheduled, with empty carousel and cross-posting lists and
     * position -1.
     */
    public ScheduledPost(String accountId, String mediaUrl, String caption, MediaType mediaType) {
        this.accountId = accountId;
        this.mediaUrl = mediaUrl;
        this.caption = caption;
        this.scheduledTime = -1;
        this.stateName = PostState.ADDED.name();
        this.mediaType = mediaType;
        this.createdTime = System.currentTimeMillis();
        this.carouselItems = new ArrayList<>();
        this.position = -1;
        this.crossPostingAccountIds = new ArrayList<>();
    }

    /**
     * A null argument throws NullPointerException, because a switch on a String calls hashCode.
     * Any unmatched value, including "IMAGE", yields PHOTO.
     */
    public static ScheduledPost.MediaType parseMediaType(String mediaType) {
        switch (mediaType) {
            case "VIDEO":
                return ScheduledPost.MediaType.VIDEO;
            case "CAROUSEL_ALBUM":
                return ScheduledPost.MediaType.CAROUSEL;
            default:
                return ScheduledPost.MediaType.PHOTO;
        }
    }

    /**
     * Carousel children are copied recursively, but crossPostingAccountIds is the same list object
     * as the original's, so changes to one show in the other. Fields not set here, such as
     * firstComment, uploadInfo, position, autoPost and instagramPostId, keep their defaults in the
     * copy.
     */
    public ScheduledPost copy() {
        ScheduledPost copy = new ScheduledPost();
        copy.localId = this.localId;
        copy.createdTime = createdTime;
        copy.mediaType = this.mediaType;
        copy.scheduledTime = this.scheduledTime;
        copy.accountId = this.accountId;
        copy.stateName = this.stateName;
        copy.caption = this.caption;
        copy.mediaUrl = this.mediaUrl;
        copy.crossPostingAccountIds = this.crossPostingAccountIds;
        ArrayList<ScheduledPost> carouselItems = new ArrayList<>();
        if (this.carouselItems != null) {
            for (ScheduledPost p : this.carouselItems) {
                carouselItems.add(p.copy());
            }
        }
        copy.carouselItems = carouselItems;
        return copy;
    }

    /**
     * The primary account comes first even when it is null, and the cross-posting ids follow in
     * their stored order with duplicates kept.
     */
    public List<String> getAllAccountIds() {
        List<String> accountIds = new ArrayList<>();
        accountIds.add(accountId);
        if (crossPostingAccountIds != null)
            accountIds.addAll(crossPostingAccountIds);
        return accountIds;
    }

    public List<SocialAccount> getAccounts() {
        List<String> accountIds = getAllAccountIds();
        return AccountManager.INSTANCE.getAccountsByIds(accountIds);
    }

    /**
     * A carousel with no children falls back to its own mediaUrl; carouselItems must be non-null
     * for carousels.
     */
    public String getDisplayUrl() {
        if (mediaType == MediaType.CAROUSEL) {
            if (carouselItems.size() < 1) {
                return mediaUrl;
            } else {
                return carouselItems.get(0).mediaUrl;
            }
        } else {
            return mediaUrl;
        }
    }

    /**
     * TEXT yields an empty list, and a null mediaType throws NullPointerException in the switch.
     */
    public List<ScheduledPost> getMediaItems() {
        List<ScheduledPost> mediaItems = new ArrayList<>();
        switch (mediaType) {
            case PHOTO:
            case VIDEO:
                mediaItems.add(this);
                break;
            case CAROUSEL:
                mediaItems.addAll(this.carouselItems);
                break;
        }
        return mediaItems;
    }

    public PostState getPostState() {
        // Any stateName that matches none of the first three names, including "FAILED" and null,
        // decodes as POSTED.
        return PostState.SYNCED_FROM_INSTAGRAM.toString().equals(stateName) ?
                PostState.SYNCED_FROM_INSTAGRAM : PostState.ADDED.toString().equals(stateName) ?
                PostState.ADDED : PostState.SCHEDULED.toString().equals(stateName) ?
                PostState.SCHEDULED : PostState.POSTED;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ScheduledPost that = (ScheduledPost) o;
        return localId == that.localId;
    }

    public SocialAccount getAccount() {
        return AccountManager.INSTANCE.getAccountById(accountId);
    }

    @Override
    public int hashCode() {
        // Hashes the decimal string of localId, which agrees with equals because both use only
        // localId.
        return String.valueOf(this.localId).hashCode();
    }

    public UploadStatus getUploadStatus() {
        // The checks run in order. No upload info gives NONE. A false result from
        // PostUploader.allUploading gives UPLOADING. When allSucceeded is true, the result is
        // SUCCESS if the schedule call's state is "success" and SCHEDULING_FAILED otherwise.
        // Anything else gives FILE_UPLOAD_FAILED.
        if (uploadInfo == null) {
            return UploadStatus.NONE;
        } else if (!PostUploader.allUploading(uploadInfo)) {
            return UploadStatus.UPLOADING;
        } else if (PostUploader.allSucceeded(uploadInfo)) {
            if ("success".equals(this.uploadInfo.scheduleApiState.state)) {
                return UploadStatus.SUCCESS;
            } else {
                return UploadStatus.SCHEDULING_FAILED;
            }
        } else {
            return UploadStatus.FILE_UPLOAD_FAILED;
        }
    }

    /**
     * Resolves every linked account through AccountManager on each call and stops at the first
     * match.
     */
    public boolean hasAccountType(SocialAccount.AccountType type) {
        for (SocialAccount account : getAccounts()) {
            if (account.type == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always true while scheduledTime is still -1; hasScheduledTime tells that case apart.
     */
    public boolean isDue() {
        return System.currentTimeMillis() > scheduledTime;
    }

    public boolean hasScheduledTime() {
        return scheduledTime != -1;
    }

    public void setCarouselItems(List<ScheduledPost> carouselItems) {
        // Copies into a fresh ArrayList, so later changes to the caller's list do not affect this
        // post; the elements themselves are shared.
        this.carouselItems = new ArrayList<>(carouselItems);
    }

    public void setPostState(PostState state) {
        this.stateName = state.name();
    }

    public enum UploadStatus {
        FILE_UPLOAD_FAILED, UPLOADING, SCHEDULING_FAILED, SUCCESS, NONE;
    }

    public enum MediaType {
        PHOTO, VIDEO, CAROUSEL, TEXT;
    }

    public enum PostState {
        SYNCED_FROM_INSTAGRAM, ADDED, SCHEDULED, POSTED, FAILED;
    }
}
