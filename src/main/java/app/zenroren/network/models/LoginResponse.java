/*
 * Response model of five strings that Gson reads from camelCase keys such as accessToken and
 * uniqueId. Missing keys leave their field null, and equality and hashing cover all five fields in
 * declaration order.
 */
package app.zenroren.network.models;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class LoginResponse {
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("uniqueId")
    private String uniqueId;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("picture")
    private String picture;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPicture() {
        return this.picture;
    }

    public final String getUniqueId() {
        return this.uniqueId;
    }

    @Override
    public String toString() {
        // Prints uniqueId under the label uid and picture under the label pictureUrl.
        return "LoginResponse(accessToken=" + this.accessToken + ", uid=" + this.uniqueId + ", name=" + this.name + ", email=" + this.email + ", pictureUrl=" + this.picture + ")";
    }

    @Override
    public int hashCode() {
        // Folds the fields as result*31 + next hash, with null counting as 0 and no multiply after
        // picture. Example: with only email set to "a" (97), the steps give 0, 0, 0, then (0 +
        // 97)*31 = 3007, then 3007 + 0 = 3007.
        String value = this.accessToken;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.uniqueId;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.name;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.email;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.picture;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true; otherwise every field of another LoginResponse must match, with
        // two nulls counting as equal.
        if (this != other) {
            if (other instanceof LoginResponse) {
                LoginResponse response = (LoginResponse)other;
                if (Intrinsics.areEqual(this.accessToken, response.accessToken) && Intrinsics.areEqual(this.uniqueId, response.uniqueId) && Intrinsics.areEqual(this.name, response.name) && Intrinsics.areEqual(this.email, response.email) && Intrinsics.areEqual(this.picture, response.picture)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
