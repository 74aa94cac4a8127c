/*
 * Response model for one media item, filled by Gson from the serialized names. Its children field
 * holds a data list of further IgMedia, so items can nest inside one another. toString, equals and
 * hashCode cover all ten fields and descend into the children through Children's own methods, so
 * their cost grows with the depth and size of that tree.
 */
package app.zenroren.network.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class IgMedia {
    @SerializedName("id")
    private String mediaId;
    @SerializedName("ig_id")
    private String igId;
    @SerializedName("media_url")
    private String mediaUrl;
    /**
     * The primitive counts stay 0 when the JSON lacks them, unlike the string fields, which stay
     * null.
     */
    @SerializedName("comments_count")
    private int commentsCount;
    @SerializedName("like_count")
    private int likeCount;
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("caption")
    private String caption;
    @SerializedName("media_product_type")
    private String productType;
    @SerializedName("children")
    private Children children;

    public final String getCaption() {
        return this.caption;
    }

    public final Children getChildren() {
        return this.children;
    }

    public final String getIgId() {
        return this.igId;
    }

    public final String getMediaType() {
        return this.mediaType;
    }

    public final String getMediaUrl() {
        return this.mediaUrl;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }

    @Override
    public String toString() {
        // Uses the label IGMedia and appends the children through Children.toString, which prints
        // each nested IgMedia in turn.
        StringBuilder builder = (new StringBuilder()).append("IGMedia(id=").append(this.mediaId).append(", igId=").append(this.igId).append(", mediaUrl=").append(this.mediaUrl).append(", commentsCount=").append(this.commentsCount).append(", likeCount=").append(this.likeCount).append(", mediaType=").append(this.mediaType).append(", timestamp=").append(this.timestamp).append(", caption=").append(this.caption).append(", productType=").append(this.productType).append(", children=");
        Children childList = this.children;
        return builder.append(childList).append(")").toString();
    }

    @Override
    public int hashCode() {
        // Null strings count as 0, the two ints are added as they are, and each step multiplies by
        // 31 except the last. Example: with every reference field null, commentsCount 2 and
        // likeCount 3, the steps give 0, 0, then ((0*31+2)*31+3)*31 = 2015, then 62465, 1936415,
        // 60028865, 1860894815, plus 0 for null children, for a result of 1860894815.
        String value = this.mediaId;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.igId;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.mediaUrl;
        result = (((result + (value != null ? value.hashCode() : 0)) * 31 + this.commentsCount) * 31 + this.likeCount) * 31;
        value = this.mediaType;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.timestamp;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.caption;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.productType;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        Children childList = this.children;
        return result + (childList != null ? childList.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof IgMedia) {
                IgMedia media = (IgMedia)other;
                // Compares the fields in declaration order and stops at the first mismatch.
                // Children are compared through Children.equals, which compares the nested lists
                // element by element.
                if (Intrinsics.areEqual(this.mediaId, media.mediaId) && Intrinsics.areEqual(this.igId, media.igId) && Intrinsics.areEqual(this.mediaUrl, media.mediaUrl) && this.commentsCount == media.commentsCount && this.likeCount == media.likeCount && Intrinsics.areEqual(this.mediaType, media.mediaType) && Intrinsics.areEqual(this.timestamp, media.timestamp) && Intrinsics.areEqual(this.caption, media.caption) && Intrinsics.areEqual(this.productType, media.productType) && Intrinsics.areEqual(this.children, media.children)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Wrapper for the nested data array, matching how the JSON places child items one level down
     * under data.
     */
    public static final class Children {
        @SerializedName("data")
        private List<IgMedia> data;

        public final List<IgMedia> getData() {
            return this.data;
        }

        @Override
        public String toString() {
            return "Children(data=" + this.data + ")";
        }

        @Override
        public int hashCode() {
            // A null list hashes to 0; otherwise the list hash combines each child IgMedia's hash,
            // recursing into that child's own children.
            List<IgMedia> value = this.data;
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof IgMedia.Children) {
                    IgMedia.Children childList = (IgMedia.Children)other;
                    if (Intrinsics.areEqual(this.data, childList.data)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
