/*
 * Media describes one attached media item as a JSON object with five keys, and the schedule and
 * update request bodies carry a list of them. The type is fixed at construction, while the URL,
 * thumbnail URL and the two filenames can be replaced through setters afterwards. Equality,
 * hashing and the text form all read every field. Comparisons go through Kotlin's null-safe
 * Intrinsics.areEqual, which counts two nulls as equal.
 */
package app.zenroren.network.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Media implements Serializable {

    /**
     * isImage and isVideo recognise only "image" and "video"; any other value, null included,
     * makes both return false.
     */
    @SerializedName("media_type")
    private final String mediaType;

    @SerializedName("url")
    private String url;

    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    @SerializedName("filename")
    private String filename;

    @SerializedName("thumbnail_filename")
    private String thumbnailFileName;

    public Media(String mediaType, String url, String thumbnailUrl, String filename, String thumbnailFileName) {
        this.mediaType = mediaType;
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
        this.filename = filename;
        this.thumbnailFileName = thumbnailFileName;
    }

    public final String getMediaType() {
        return this.mediaType;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * The match is exact and case-sensitive, so "Image" is not treated as an image.
     */
    public final boolean isImage() {
        return Intrinsics.areEqual(this.mediaType, "image");
    }

    public final boolean isVideo() {
        return Intrinsics.areEqual(this.mediaType, "video");
    }

    /**
     * Identity short-circuits to true; otherwise all five fields must match, so two items that
     * differ only in filename are unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Media) {
                Media otherMedia = (Media) other;
                if (Intrinsics.areEqual(this.mediaType, otherMedia.mediaType) && Intrinsics.areEqual(this.url, otherMedia.url) && Intrinsics.areEqual(this.thumbnailUrl, otherMedia.thumbnailUrl) && Intrinsics.areEqual(this.filename, otherMedia.filename) && Intrinsics.areEqual(this.thumbnailFileName, otherMedia.thumbnailFileName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * These setters change fields that equals and hashCode read. An instance kept in a HashSet or
     * used as a map key must be removed before the change and put back after it.
     */
    public final void setFilename(String filename) {
        this.filename = filename;
    }

    public final void setThumbnailFileName(String thumbnailFileName) {
        this.thumbnailFileName = thumbnailFileName;
    }

    /**
     * Folds the fields in declaration order, multiplying by 31 at each step, with null counting as
     * 0. With only thumbnailFileName set to "a" and every other field null, the result is 97.
     */
    public int hashCode() {
        String mediaType = this.mediaType;
        int thumbnailFileNameHash = 0;
        int afterMediaType = (mediaType != null ? mediaType.hashCode() : 0) * 31;
        String url = this.url;
        int afterUrl = (afterMediaType + (url != null ? url.hashCode() : 0)) * 31;
        String thumbnailUrl = this.thumbnailUrl;
        int afterThumbnailUrl = (afterUrl + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0)) * 31;
        String filename = this.filename;
        int afterFilename = (afterThumbnailUrl + (filename != null ? filename.hashCode() : 0)) * 31;
        String thumbnailFileName = this.thumbnailFileName;
        if (thumbnailFileName != null) {
            thumbnailFileNameHash = thumbnailFileName.hashCode();
        }
        return afterFilename + thumbnailFileNameHash;
    }

    public final void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("Media(mediaType=");
        builder.append(this.mediaType);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", thumbnailUrl=");
        builder.append(this.thumbnailUrl);
        builder.append(", filename=");
        builder.append(this.filename);
        builder.append(", thumbnailFileName=");
        builder.append(this.thumbnailFileName);
        builder.append(")");
        return builder.toString();
    }
}
