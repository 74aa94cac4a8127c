/*
 * Holds the profile and OAuth credentials of one Twitter account, filled from JSON keys by Gson
 * and read back through getters.
 */
package app.twitter.model;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor sets these fields, so any key missing from the JSON leaves its getter returning
 * null.
 */
public final class TwitterAccount {
    @SerializedName("name")
    private String name;
    @SerializedName("profile_picture_url")
    private String profilePictureUrl;
    @SerializedName("twitter_id")
    private String twitterId;
    @SerializedName("username")
    private String username;
    @SerializedName("oauth_token")
    private String oauthToken;
    @SerializedName("oauth_token_secret")
    private String oauthTokenSecret;

    public final String getName() {
        return this.name;
    }

    public final String getTwitterId() {
        return this.twitterId;
    }

    public final String getProfilePictureUrl() {
        return this.profilePictureUrl;
    }

    public final String getOauthToken() {
        return this.oauthToken;
    }

    public final String getOauthTokenSecret() {
        return this.oauthTokenSecret;
    }

    public final String getUsername() {
        return this.username;
    }
}
