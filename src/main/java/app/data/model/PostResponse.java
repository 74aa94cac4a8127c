/*
 * Models a post as a server returns it, with snake_case JSON names, and converts it into the app's
 * ScheduledPost form. Times arrive in seconds, and getScheduledMillis scales them to milliseconds
 * before isDue and toScheduledPost use them. The state string collapses to POSTED or SCHEDULED.
 * The media list decides both the preview URL and the MediaType: zero items mean TEXT, one means
 * PHOTO or VIDEO, and more mean CAROUSEL. Equality pairs the post id with the account id.
 */
package app.data.model;

import app.zenroren.network.models.Media;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PostResponse implements Serializable {
    @com.google.gson.annotations.SerializedName("post_id")
    public String postId;
    @com.google.gson.annotations.SerializedName("account_id")
    public String accountId;
    @com.google.gson.annotations.SerializedName("account_type")
    public String accountType;
    @com.google.gson.annotations.SerializedName("post_state")
    public String postState;
    @com.google.gson.annotations.SerializedName("caption")
    public String caption;
    @com.google.gson.annotations.SerializedName("scheduled_time")
    public long scheduledTime;
    @com.google.gson.annotations.SerializedName("created_at")
    public long createdAt;
    @com.google.gson.annotations.SerializedName("action_after_post")
    @Deprecated
    public String actionAfterPost;
    @com.google.gson.annotations.SerializedName("media")
    public List<Media> media;
    @com.google.gson.annotations.SerializedName("correlation_id")
    public String correlationId;
    @com.google.gson.annotations.SerializedName("first_comment")
    public String firstComment;
    @com.google.gson.annotations.SerializedName("auto_post")
    public boolean autoPost;

    public PostResponse(String postId, String accountId, String accountType, String postState, String caption, long scheduledTime, long createdAt, String actionAfterPost, List<Media> media) {
        this.postId = postId;
        this.accountId = accountId;
        this.accountType = accountType;
        this.postState = postState;
        this.caption = caption;
        this.scheduledTime = scheduledTime;
        this.createdAt = createdAt;
        this.actionAfterPost = actionAfterPost;
        this.media = media;
    }

    /**
     * Looks only at the first media item. A video always resolves to its thumbnail, as does any
     * item when thumbnail is true, falling back to the full URL when the thumbnail URL is null;
     * with media null or empty the result is null.
     */
    public String getMediaUrl(boolean thumbnail) {
        if (media != null && media.size() > 0) {
            Media firstMedia = media.get(0);
            boolean needsThumbnail = thumbnail || "video".equals(firstMedia.getMediaType());
            return !needsThumbnail ? firstMedia.getUrl() :
                    firstMedia.getThumbnailUrl() != null ?
                            firstMedia.getThumbnailUrl() : firstMedia.getUrl();
        }
        return null;
    }

    public ScheduledPost.PostState getState() {
        // Case-insensitive, so "posted" and "Posted" match; every other value, including null,
        // maps to SCHEDULED.
        return "POSTED".equalsIgnoreCase(postState) ?
                ScheduledPost.PostState.POSTED : ScheduledPost.PostState.SCHEDULED;
    }

    public ScheduledPost.MediaType getMediaType() {
        // Requires media to be non-null. For a single item, any media type other than "image" is
        // treated as VIDEO.
        if (media.size() == 0) {
            return ScheduledPost.MediaType.TEXT;
        } else if (media.size() == 1) {
            return media.get(0).getMediaType().equals("image") ?
                    ScheduledPost.MediaType.PHOTO : ScheduledPost.MediaType.VIDEO;
        } else {
            return ScheduledPost.MediaType.CAROUSEL;
        }
    }

    public long getScheduledMillis() {
        // Seconds to milliseconds in long arithmetic, e.g. 90 becomes 90000.
        return this.scheduledTime * 1000;
    }

    public boolean isDue() {
        return System.currentTimeMillis() > getScheduledMillis();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PostResponse that = (PostResponse) o;
        // Both postId and accountId must be non-null on this object, or this throws
        // NullPointerException.
        return postId.equals(that.postId) && accountId.equals(that.accountId);
    }

    public ScheduledPost toScheduledPost() {
        // localId comes from postId.hashCode(), so the same server post always maps to the same
        // local id, though distinct ids can share a hash. State is forced to SCHEDULED whatever
        // getState would return. createdAt is copied unscaled, unlike scheduledTime.
        ScheduledPost scheduledPost = new ScheduledPost();
        scheduledPost.localId = this.postId.hashCode();
        scheduledPost.accountId = this.accountId;
        scheduledPost.setPostState(ScheduledPost.PostState.SCHEDULED);
        scheduledPost.caption = this.caption;
        scheduledPost.scheduledTime = this.getScheduledMillis();
        scheduledPost.createdTime = this.createdAt;
        scheduledPost.mediaType = this.getMediaType();
        // media must be non-null here; an empty list gives a null mediaUrl.
        scheduledPost.mediaUrl = !this.media.isEmpty() ? this.media.get(0).getUrl() : null;
        scheduledPost.firstComment = this.firstComment;
        ArrayList<ScheduledPost> cAlbumMediaList = new ArrayList<>();
        // Carousel children take their list index as localId and receive only account, URL and
        // type; for other media types carouselItems ends as an empty, non-null list.
        if (this.getMediaType() == ScheduledPost.MediaType.CAROUSEL) {
            for (int i = 0; i < this.media.size(); i++) {
                Media media = this.media.get(i);
                ScheduledPost cAlbumScheduledPost = new ScheduledPost();
                cAlbumScheduledPost.localId = i;
                cAlbumScheduledPost.accountId = this.accountId;
                cAlbumScheduledPost.mediaUrl = media.getUrl();
                cAlbumScheduledPost.mediaType = media.getMediaType().equals("image") ?
                        ScheduledPost.MediaType.PHOTO : ScheduledPost.MediaType.VIDEO;
                cAlbumMediaList.add(cAlbumScheduledPost);
            }
        }
        scheduledPost.carouselItems = cAlbumMediaList;
        return scheduledPost;
    }

    @Override
    public int hashCode() {
        return Objects.hash(postId, accountId);
    }
}
