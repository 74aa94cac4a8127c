/*
 * Gson-mapped Twitter account details: token secret, display name and profile picture URL. Getters
 * exist only for the name and the picture URL. The picture getter rewrites the URL on every read
 * and never changes the stored field.
 */
package app.account2;

import com.google.gson.annotations.SerializedName;


public final class TwitterAccountMeta {
    @SerializedName("token_secret")
    private final String tokenSecret;
    @SerializedName("name")
    private final String name;
    @SerializedName("profile_picture_url")
    private final String profilePictureUrl;

    public final String getProfilePictureUrl() {
        String url = this.profilePictureUrl;
        // A null URL is returned as is. Otherwise every "_normal" occurrence is replaced, so
        // ".../a_normal.jpg" becomes ".../a_bigger.jpg".
        if (url == null) {
            return url;
        }
        else {
            // Swap the "_normal" size suffix for the larger "_bigger" one
            return (url.contains("_normal")) ? this.profilePictureUrl.replace("_normal", "_bigger") : this.profilePictureUrl;
        }
    }

    public final String getName() {
        return this.name;
    }

    public TwitterAccountMeta(String tokenSecret, String name, String profilePictureUrl) {
        this.tokenSecret = tokenSecret;
        this.name = name;
        this.profilePictureUrl = profilePictureUrl;
    }
}
