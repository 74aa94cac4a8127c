/*
 * Response model for one account entry holding seven strings: username, name, Instagram id, token,
 * picture URL, page id and Facebook id. Gson fills them by reflection, and callers read them back
 * through the getters. Fields absent from the JSON stay null. Equality and hashing cover all seven
 * fields in declaration order.
 */
package app.zenroren.network.models;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class FbAccountResponse {
    @SerializedName("username")
    private String username;
    @SerializedName("name")
    private String name;
    @SerializedName("instagram_id")
    private String instagramId;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("profile_picture_url")
    private String profilePicUrl;
    @SerializedName("page_id")
    private String pageId;
    @SerializedName("facebook_id")
    private String facebookId;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getFacebookId() {
        return this.facebookId;
    }

    public final String getInstagramId() {
        return this.instagramId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPageId() {
        return this.pageId;
    }

    public final String getProfilePicUrl() {
        return this.profilePicUrl;
    }

    public final String getUsername() {
        return this.username;
    }

    @Override
    public String toString() {
        // Lists all seven fields under their Java names in declaration order.
        return "FbAccountResponse(username=" + this.username + ", name=" + this.name + ", instagramId=" + this.instagramId + ", accessToken=" + this.accessToken + ", profilePicUrl=" + this.profilePicUrl + ", pageId=" + this.pageId + ", facebookId=" + this.facebookId + ")";
    }

    @Override
    public int hashCode() {
        // Folds the seven fields as result*31 + next hash, with null counting as 0 and int
        // overflow wrapping silently. Example: with only pageId set to "a" (97), the first five
        // steps give 0, then (0 + 97)*31 = 3007, then 3007 + 0 for the null facebookId = 3007.
        String value = this.username;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.name;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.instagramId;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.accessToken;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.profilePicUrl;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.pageId;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.facebookId;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true; otherwise another FbAccountResponse must match on every field,
        // with two nulls counting as equal, and the first mismatch stops the comparison.
        if (this != other) {
            if (other instanceof FbAccountResponse) {
                FbAccountResponse response = (FbAccountResponse)other;
                if (Intrinsics.areEqual(this.username, response.username) && Intrinsics.areEqual(this.name, response.name) && Intrinsics.areEqual(this.instagramId, response.instagramId) && Intrinsics.areEqual(this.accessToken, response.accessToken) && Intrinsics.areEqual(this.profilePicUrl, response.profilePicUrl) && Intrinsics.areEqual(this.pageId, response.pageId) && Intrinsics.areEqual(this.facebookId, response.facebookId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

}
