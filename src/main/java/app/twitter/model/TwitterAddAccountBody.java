/*
 * Carries the OAuth token, token secret and verifier as a JSON body, using the snake_case key
 * names. All three values are set once in the constructor and must be non-null. Two instances are
 * equal when all three strings match, and the hash is built from them in the same order.
 */
package app.twitter.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TwitterAddAccountBody {
    @SerializedName("oauth_token")
    private final String oauthToken;
    @SerializedName("oauth_token_secret")
    private final String oauthTokenSecret;
    @SerializedName("oauth_verifier")
    private final String oauthVerifier;

    public TwitterAddAccountBody(String str, String str2, String str3) {
        // The names checked here are "token", "secret" and "verifier", which are the names that
        // appear in any null-parameter exception message.
        Intrinsics.checkNotNullParameter(str, "token");
        Intrinsics.checkNotNullParameter(str2, "secret");
        Intrinsics.checkNotNullParameter(str3, "verifier");
        this.oauthToken = str;
        this.oauthTokenSecret = str2;
        this.oauthVerifier = str3;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TwitterAddAccountBody) {
                TwitterAddAccountBody twitterAddAccountBody = (TwitterAddAccountBody) obj;
                if (Intrinsics.areEqual(this.oauthToken, twitterAddAccountBody.oauthToken) && Intrinsics.areEqual(this.oauthTokenSecret, twitterAddAccountBody.oauthTokenSecret) && Intrinsics.areEqual(this.oauthVerifier, twitterAddAccountBody.oauthVerifier)) {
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
        // This is the 31-multiplier chain over token, secret and verifier, in that order. For
        // token "a" (97), secret "b" (98) and verifier "c" (99), the result is (97 * 31 + 98) * 31
        // + 99 = 96354.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.oauthTokenSecret;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.oauthVerifier;
        // The fields are final and checked in the constructor, so this null branch is never taken.
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The values are printed under the short labels token, secret and verifier, not under
        // their JSON keys.
        sb.append("TwitterAddAccountBody(token=");
        sb.append(this.oauthToken);
        sb.append(", secret=");
        sb.append(this.oauthTokenSecret);
        sb.append(", verifier=");
        sb.append(this.oauthVerifier);
        sb.append(")");
        return sb.toString();
    }
}
