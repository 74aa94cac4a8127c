/*
 * SchedulePostBody is the immutable request body that creates a scheduled post. It holds the
 * target account, caption, a numeric scheduled time, an after-post action, an auto-post flag, a
 * first comment, a correlation id and the attached Media list. The nine fields map to snake_case
 * JSON keys. Equality, hashing and the text form cover all of them, and the list is compared
 * element by element through Media.equals.
 */
package app.zenroren.network.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SchedulePostBody {

    @SerializedName("account_id")
    private final String accountId;

    @SerializedName("account_type")
    private final String accountType;

    @SerializedName("caption")
    private final String caption;

    /**
     * This is a primitive long, so it can never be null; equals compares it with == and hashCode
     * hashes it with Long.hashCode.
     */
    @SerializedName("scheduled_time")
    private final long scheduledTime;

    @SerializedName("action_after_post")
    private final String actionAfterPost;

    /**
     * This is also primitive, so false is written out as a value rather than being absent.
     */
    @SerializedName("auto_post")
    private final boolean autoPost;

    @SerializedName("first_comment")
    private final String firstComment;

    @SerializedName("correlation_id")
    private final String correlationId;

    /**
     * The constructor stores the caller's list reference as given, so later changes to that list
     * show through here. Equality depends on order, so the same items in a different order make
     * two bodies unequal.
     */
    @SerializedName("media")
    private final List<Media> mediaList;

    public SchedulePostBody(String accountId, String accountType, String caption, long scheduledTime, String actionAfterPost, boolean autoPost, String firstComment, String correlationId, List<Media> mediaList) {
        this.accountId = accountId;
        this.accountType = accountType;
        this.caption = caption;
        this.scheduledTime = scheduledTime;
        this.actionAfterPost = actionAfterPost;
        this.autoPost = autoPost;
        this.firstComment = firstComment;
        this.correlationId = correlationId;
        this.mediaList = mediaList;
    }

    /**
     * The long and the boolean are compared with ==, and the other fields with null-safe areEqual.
     * The mediaList check uses List.equals, which requires the same size and matching Media pairs
     * in the same order.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SchedulePostBody) {
                SchedulePostBody otherBody = (SchedulePostBody) other;
                if (Intrinsics.areEqual(accountId, otherBody.accountId) && Intrinsics.areEqual(accountType, otherBody.accountType) && Intrinsics.areEqual(caption, otherBody.caption) && scheduledTime == otherBody.scheduledTime && Intrinsics.areEqual(actionAfterPost, otherBody.actionAfterPost) && autoPost == otherBody.autoPost && Intrinsics.areEqual(firstComment, otherBody.firstComment) && Intrinsics.areEqual(correlationId, otherBody.correlationId) && Intrinsics.areEqual(mediaList, otherBody.mediaList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String accountId = this.accountId;
        int mediaListHash = 0;
        int afterAccountId = (accountId != null ? accountId.hashCode() : 0) * 31;
        String accountType = this.accountType;
        int afterAccountType = (afterAccountId + (accountType != null ? accountType.hashCode() : 0)) * 31;
        String caption = this.caption;
        // This step folds in caption and scheduledTime together. Long.hashCode XORs the high 32
        // bits onto the low 32 bits, so a scheduledTime of 1 adds 1, and so does a scheduledTime
        // of 4294967296.
        int afterScheduledTime = (((afterAccountType + (caption != null ? caption.hashCode() : 0)) * 31) + Long.hashCode(this.scheduledTime)) * 31;
        String actionAfterPost = this.actionAfterPost;
        int afterActionAfterPost = (afterScheduledTime + (actionAfterPost != null ? actionAfterPost.hashCode() : 0)) * 31;
        // The flag adds 1 or 0, not Boolean.hashCode's 1231 or 1237, so this hash need not equal
        // one built with Objects.hash over the same values.
        int autoPostHash = this.autoPost ? 1 : 0;
        int afterAutoPost = (afterActionAfterPost + autoPostHash) * 31;
        String firstComment = this.firstComment;
        int afterFirstComment = (afterAutoPost + (firstComment != null ? firstComment.hashCode() : 0)) * 31;
        String correlationId = this.correlationId;
        int afterCorrelationId = (afterFirstComment + (correlationId != null ? correlationId.hashCode() : 0)) * 31;
        List<Media> mediaList = this.mediaList;
        if (mediaList != null) {
            mediaListHash = mediaList.hashCode();
        }
        return afterCorrelationId + mediaListHash;
    }

    /**
     * The media list prints through List's own text form, for example
     * mediaList=[Media(mediaType=image, ...)].
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("SchedulePostBody(accountId=");
        builder.append(this.accountId);
        builder.append(", accountType=");
        builder.append(this.accountType);
        builder.append(", caption=");
        builder.append(this.caption);
        builder.append(", scheduledTime=");
        builder.append(this.scheduledTime);
        builder.append(", actionAfterPost=");
        builder.append(this.actionAfterPost);
        builder.append(", autoPost=");
        builder.append(this.autoPost);
        builder.append(", firstComment=");
        builder.append(this.firstComment);
        builder.append(", correlationId=");
        builder.append(this.correlationId);
        builder.append(", mediaList=");
        builder.append(this.mediaList);
        builder.append(")");
        return builder.toString();
    }
}
