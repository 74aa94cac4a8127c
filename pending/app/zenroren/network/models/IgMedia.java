package app.zenroren.network.models;

import java.util.List;

import d.j.f.u.b;
import r0.r.c.j;

/**
 * Media item that may nest further items through children. No field is assigned here, so every
 * getter may return null. commentsCount and likeCount stay 0 unless set elsewhere.
 */
public final class IgMedia {
    @b("id")
    private String mediaId;
    @b("ig_id")
    private String igId;
    @b("media_url")
    private String mediaUrl;
    @b("comments_count")
    private int commentsCount;
    @b("like_count")
    private int likeCount;
    @b("media_type")
    private String mediaType;
    @b("timestamp")
    private String timestamp;
    @b("caption")
    private String caption;
    @b("media_product_type")
    private String productType;
    @b("children")
    private Children children;

    /**
     * mediaId, commentsCount, likeCount and productType have no getters.
     */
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

    /**
     * The label is IGMedia. Children are printed through their own toString, which prints each
     * nested IgMedia in turn.
     */
    @Override
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("IGMedia(id=").append(this.mediaId).append(", igId=").append(this.igId).append(", mediaUrl=").append(this.mediaUrl).append(", commentsCount=").append(this.commentsCount).append(", likeCount=").append(this.likeCount).append(", mediaType=").append(this.mediaType).append(", timestamp=").append(this.timestamp).append(", caption=").append(this.caption).append(", productType=").append(this.productType).append(", children=");
        Children childList = this.children;
        return builder.append(childList).append(")").toString();
    }

    /**
     * The hash is built from ten fields in declaration order, with 31 as the multiplier and 0 for
     * a null reference.
     */
    @Override
    public int hashCode() {
        String value = this.mediaId;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.igId;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.mediaUrl;
        // The two counts are added as raw ints. For example, with result 0, mediaUrl null, 2
        // comments and 3 likes, this gives (2*31+3)*31 = 2015.
        result = (((result + (value != null ? value.hashCode() : 0)) * 31 + this.commentsCount) * 31 + this.likeCount) * 31;
        value = this.mediaType;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.timestamp;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.caption;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.productType;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        // The children hash recurses through every nested IgMedia, so the cost grows with nesting
        // depth.
        Children childList = this.children;
        return result + (childList != null ? childList.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof IgMedia) {
                IgMedia media = (IgMedia)other;
                if (j.a(this.mediaId, media.mediaId) && j.a(this.igId, media.igId) && j.a(this.mediaUrl, media.mediaUrl) && this.commentsCount == media.commentsCount && this.likeCount == media.likeCount && j.a(this.mediaType, media.mediaType) && j.a(this.timestamp, media.timestamp) && j.a(this.caption, media.caption) && j.a(this.productType, media.productType) && j.a(this.children, media.children)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Holds the nested items of a media item. data may be null.
     */
    public static final class Children {
        @b("data")
        private List<IgMedia> data;

        public final List<IgMedia> getData() {
            return this.data;
        }

        @Override
        public String toString() {
            return "Children(data=" + this.data + ")";
        }

        /**
         * A null list hashes to 0. Otherwise the hash follows each nested IgMedia hash in order.
         */
        @Override
        public int hashCode() {
            List<IgMedia> value = this.data;
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof IgMedia.Children) {
                    IgMedia.Children childList = (IgMedia.Children)other;
                    if (j.a(this.data, childList.data)) {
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
