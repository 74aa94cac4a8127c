/*
 * Holds an OAuth token and its secret, read from JSON by Gson. Equality and hashing use both
 * values.
 */
package app.twitter.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * No constructor sets the fields, so either one stays null if its key is missing from the JSON.
 */
public final class TwitterOAuthInfo {
    @SerializedName("oauth_token_secret")
    private String oauthTokenSecret;
    @SerializedName("oauth_token")
    private String oauthToken;

    public final String getOauthTokenSecret() {
        return this.oauthTokenSecret;
    }

    public final String getOauthToken() {
        return this.oauthToken;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TwitterOAuthInfo) {
                TwitterOAuthInfo twitterOAuthInfo = (TwitterOAuthInfo) obj;
                // The token is compared before the secret, which is also the order used in
                // hashCode.
                if (Intrinsics.areEqual(this.oauthToken, twitterOAuthInfo.oauthToken) && Intrinsics.areEqual(this.oauthTokenSecret, twitterOAuthInfo.oauthTokenSecret)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.oauthToken;
        int i = 0;
        // The hash is token * 31 + secret, with 0 used for a null value. For token "a" (97) and
        // secret "b" (98), that gives 97 * 31 + 98 = 3105.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.oauthTokenSecret;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TwitterOAuthInfo(token=");
        sb.append(this.oauthToken);
        sb.append(", secret=");
        sb.append(this.oauthTokenSecret);
        sb.append(")");
        return sb.toString();
    }
}
