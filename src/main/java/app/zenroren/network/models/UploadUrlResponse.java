/*
 * UploadUrlResponse holds two Url entries read from a JSON reply, one under putMedia and one under
 * getMedia. Each entry pairs a url string with an expiresIn string. Neither class has a
 * value-taking constructor or any setter, so the fields stay null unless something fills them
 * reflectively, as Gson does for the annotated keys. Both classes implement Serializable, as Media
 * does.
 */
package app.zenroren.network.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UploadUrlResponse implements Serializable {

    /**
     * The JSON key putMedia differs from the field name putUrl. Renaming the field leaves the wire
     * format unchanged as long as the annotation stays.
     */
    @SerializedName("putMedia")
    private Url putUrl;

    /**
     * In the same way, the key getMedia feeds the field getUrl.
     */
    @SerializedName("getMedia")
    private Url getUrl;

    /**
     * Returns null when the reply had no getMedia entry.
     */
    public final Url getGetUrl() {
        return this.getUrl;
    }

    public final Url getPutUrl() {
        return this.putUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UploadUrlResponse) {
                UploadUrlResponse otherResponse = (UploadUrlResponse) other;
                if (Intrinsics.areEqual(this.putUrl, otherResponse.putUrl) && Intrinsics.areEqual(this.getUrl, otherResponse.getUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The result is the putUrl hash times 31 plus the getUrl hash, each from Url.hashCode, with
     * null counting as 0.
     */
    public int hashCode() {
        Url putUrl = this.putUrl;
        int getUrlHash = 0;
        int afterPutUrl = (putUrl != null ? putUrl.hashCode() : 0) * 31;
        Url getUrl = this.getUrl;
        if (getUrl != null) {
            getUrlHash = getUrl.hashCode();
        }
        return afterPutUrl + getUrlHash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("UploadUrlResponse(putUrl=");
        builder.append(this.putUrl);
        builder.append(", getUrl=");
        builder.append(this.getUrl);
        builder.append(")");
        return builder.toString();
    }

    public static final class Url implements Serializable {

        @SerializedName("url")
        private String url;

        /**
         * expiresIn is kept as the String received, not parsed into a number. It takes part in
         * equals, hashCode and toString, so two Url entries with the same address but different
         * expiries are unequal.
         */
        @SerializedName("expiresIn")
        private String expiresIn;

        public final String getUrl() {
            return this.url;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Url) {
                    Url otherUrl = (Url) other;
                    if (Intrinsics.areEqual(this.url, otherUrl.url) && Intrinsics.areEqual(this.expiresIn, otherUrl.expiresIn)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            String url = this.url;
            int expiresInHash = 0;
            int afterUrl = (url != null ? url.hashCode() : 0) * 31;
            String expiresIn = this.expiresIn;
            if (expiresIn != null) {
                expiresInHash = expiresIn.hashCode();
            }
            return afterUrl + expiresInHash;
        }

        /**
         * The text form prints both the address and the expiry, for example Url(url=...,
         * expiresIn=...).
         */
        public String toString() {
            StringBuilder builder = new StringBuilder("Url(url=");
            builder.append(this.url);
            builder.append(", expiresIn=");
            builder.append(this.expiresIn);
            builder.append(")");
            return builder.toString();
        }
    }
}
