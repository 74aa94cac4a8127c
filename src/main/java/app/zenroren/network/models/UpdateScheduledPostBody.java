/*
 * UpdateScheduledPostBody is an immutable request body that carries the full state of one
 * scheduled post under snake_case JSON keys. Next to SchedulePostBody, it adds a post id, a
 * creation time and a post state, and it has no correlation id. Equality, hashing and the text
 * form cover all eleven fields in declaration order. The Media list is compared element by element
 * and in order.
 */
package app.zenroren.network.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateScheduledPostBody {

    /**
     * The post id comes first in equals, hashCode and toString, so it is multiplied by the highest
     * power of 31 in the hash.
     */
    @SerializedName("post_id")
    private final String postId;

    @SerializedName("account_id")
    private final String accountId;

    @SerializedName("account_type")
    private final String accountType;

    @SerializedName("caption")
    private final String caption;

    /**
     * The scheduled time and created-at time are both primitive longs. They can never be null,
     * equals compares them with ==, and hashCode hashes them through Long.hashCode.
     */
    @SerializedName("scheduled_time")
    private final long scheduledTime;

    @SerializedName("created_at")
    private final long createdAt;

    @SerializedName("action_after_post")
    private final String actionAfterPost;

    /**
     * The post state is a free-form String, and nothing in this class restricts its values.
     */
    @SerializedName("post_state")
    private final String postState;

    /**
     * This is primitive, so false is written out as a value rather than being absent.
     */
    @SerializedName("auto_post")
    private final boolean autoPost;

    @SerializedName("first_comment")
    private final String firstComment;

    @SerializedName("media")
    private final List<Media> mediaList;

    public UpdateScheduledPostBody(String postId, String accountId, String accountType, String caption, long scheduledTime, long createdAt, String actionAfterPost, String postState, boolean autoPost, String firstComment, List<Media> mediaList) {
        this.postId = postId;
        this.accountId = accountId;
        this.accountType = accountType;
        this.caption = caption;
        this.scheduledTime = scheduledTime;
        this.createdAt = createdAt;
        this.actionAfterPost = actionAfterPost;
        this.postState = postState;
        this.autoPost = autoPost;
        this.firstComment = firstComment;
        this.mediaList = mediaList;
    }

    /**
     * All eleven fields must match: the two longs and the boolean with ==, and the rest
     * null-safely. In mediaList, the same items in a different order make the bodies unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UpdateScheduledPostBody) {
                UpdateScheduledPostBody otherBody = (UpdateScheduledPostBody) other;
                if (Intrinsics.areEqual(postId, otherBody.postId) && Intrinsics.areEqual(accountId, otherBody.accountId) && Intrinsics.areEqual(accountType, otherBody.accountType) && Intrinsics.areEqual(caption, otherBody.caption) && scheduledTime == otherBody.scheduledTime && createdAt == otherBody.createdAt && Intrinsics.areEqual(actionAfterPost, otherBody.actionAfterPost) && Intrinsics.areEqual(postState, otherBody.postState) && autoPost == otherBody.autoPost && Intrinsics.areEqual(firstComment, otherBody.firstComment) && Intrinsics.areEqual(mediaList, otherBody.mediaList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order, multiplying by 31 at each step, with null counting as
     * 0. With every reference null, both times 0 and autoPost false, the result is 0.
     */
    public int hashCode() {
        String postId = this.postId;
        int mediaListHash = 0;
        int afterPostId = (postId != null ? postId.hashCode() : 0) * 31;
        String accountId = this.accountId;
        int afterAccountId = (afterPostId + (accountId != null ? accountId.hashCode() : 0)) * 31;
        String accountType = this.accountType;
        int afterAccountType = (afterAccountId + (accountType != null ? accountType.hashCode() : 0)) * 31;
        String caption = this.caption;
        // One expression folds in caption, scheduledTime and createdAt in that order. Five more
        // multiplications by 31 follow, so a createdAt of 5 with everything else zero or null
        // gives a final hash of 5 × 31^5 = 143145755.
        int afterCreatedAt = ((((afterAccountType + (caption != null ? caption.hashCode() : 0)) * 31) + Long.hashCode(this.scheduledTime)) * 31 + Long.hashCode(this.createdAt)) * 31;
        String actionAfterPost = this.actionAfterPost;
        int afterActionAfterPost = (afterCreatedAt + (actionAfterPost != null ? actionAfterPost.hashCode() : 0)) * 31;
        String postState = this.postState;
        int afterPostState = (afterActionAfterPost + (postState != null ? postState.hashCode() : 0)) * 31;
        // The flag adds 1 or 0, not Boolean.hashCode's 1231 or 1237.
        int autoPostHash = this.autoPost ? 1 : 0;
        int afterAutoPost = (afterPostState + autoPostHash) * 31;
        String firstComment = this.firstComment;
        int afterFirstComment = (afterAutoPost + (firstComment != null ? firstComment.hashCode() : 0)) * 31;
        List<Media> mediaList = this.mediaList;
        if (mediaList != null) {
            mediaListHash = mediaList.hashCode();
        }
        return afterFirstComment + mediaListHash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("UpdateScheduledPostBody(postId=");
        builder.append(this.postId);
        builder.append(", accountId=");
        builder.append(this.accountId);
        builder.append(", accountType=");
        builder.append(this.accountType);
        builder.append(", caption=");
        builder.append(this.caption);
        builder.append(", scheduledTime=");
        builder.append(this.scheduledTime);
        builder.append(", createdAt=");
        builder.append(this.createdAt);
        builder.append(", actionAfterPost=");
        builder.append(this.actionAfterPost);
        builder.append(", postState=");
        builder.append(this.postState);
        builder.append(", autoPost=");
        builder.append(this.autoPost);
        builder.append(", firstComment=");
        builder.append(this.firstComment);
        builder.append(", mediaList=");
        builder.append(this.mediaList);
        builder.append(")");
        return builder.toString();
    }
}
