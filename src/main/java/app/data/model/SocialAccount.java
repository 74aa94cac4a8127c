/*
 * Describes a connected social account whose platform-specific details are kept as a raw JSON
 * string in meta and decoded on demand by parseMeta into the class matching the account type. The
 * type also decides which media types the account accepts. Two accounts are equal when both id and
 * type match.
 */
package app.data.model;

import com.google.gson.Gson;

import app.account2.AnonymousAccountMeta;
import app.account2.FacebookAccountMeta;
import app.account2.InstagramAccountMeta;
import app.account2.TwitterAccountMeta;

import java.util.Objects;

public class SocialAccount {
    @com.google.gson.annotations.SerializedName("id")
    public String id;
    @com.google.gson.annotations.SerializedName("type")
    public AccountType type;
    @com.google.gson.annotations.SerializedName("accessToken")
    public String accessToken;
    @com.google.gson.annotations.SerializedName("name")
    public String name;
    @com.google.gson.annotations.SerializedName("addedOn")
    public long addedOn;
    @com.google.gson.annotations.SerializedName("meta")
    public String meta;

    public SocialAccount(String id, AccountType type, String accessToken, String meta, String name) {
        this.id = id;
        this.type = type;
        this.accessToken = accessToken;
        this.meta = meta;
        this.name = name;
        // addedOn is set to the construction time in epoch milliseconds.
        this.addedOn = System.currentTimeMillis();
    }

    /**
     * Twitter accepts every media type, Facebook every type except CAROUSEL, and Instagram and
     * anonymous accounts none; a null type throws NullPointerException in the switch.
     */
    public boolean supportsMediaType(ScheduledPost.MediaType mediaType) {
        switch (this.type) {
            case TWITTER:
                return true;
            case FACEBOOK:
                return mediaType != ScheduledPost.MediaType.CAROUSEL;
            default:
                return false;
        }
    }

    public boolean isFacebookOrTwitter() {
        switch (this.type) {
            case FACEBOOK:
            case TWITTER:
                return true;
            default:
                return false;
        }
    }

    /**
     * Each call builds a new Gson and returns a value that callers must cast to the class for the
     * account's type. A null meta makes Gson's fromJson return null, and a null type throws
     * NullPointerException in the switch.
     */
    public Object parseMeta() {
        Gson gson = new Gson();
        switch (this.type) {
            case FACEBOOK:
                return gson.fromJson(meta, FacebookAccountMeta.class);
            case TWITTER:
                return gson.fromJson(meta, TwitterAccountMeta.class);
            case INSTAGRAM:
                return gson.fromJson(meta, InstagramAccountMeta.class);
            case ANONYMOUS:
                return gson.fromJson(meta, AnonymousAccountMeta.class);
        }
        return new Object();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SocialAccount that = (SocialAccount) o;
        // id must be non-null on this object or this throws NullPointerException.
        return id.equals(that.id) && type == that.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type);
    }

    public enum AccountType {
        INSTAGRAM, FACEBOOK, TWITTER, ANONYMOUS;
    }
}
