/*
 * Request body of four strings that Gson writes under the keys access_token, facebook_id, page_id
 * and instagram_id. The constructor sets them once and they are never changed. Equality and
 * hashing compare all four fields in the order the constructor takes them.
 */
package app.zenroren.network.models;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class AddFbAccountRequestBody {
    @SerializedName("access_token")
    private final String accessToken;
    @SerializedName("facebook_id")
    private final String facebookId;
    @SerializedName("page_id")
    private final String pageId;
    @SerializedName("instagram_id")
    private final String instagramId;

    @Override
    public String toString() {
        return "AddFbAccountRequestBody(accessToken=" + this.accessToken + ", facebookId=" + this.facebookId + ", pageId=" + this.pageId + ", instagramId=" + this.instagramId + ")";
    }

    @Override
    public int hashCode() {
        // Folds the fields left to right as result*31 + next hash, with null counting as 0 and no
        // multiply after the last field. Example: with only instagramId set to "a" (hash 97), the
        // steps give 0, 0, 0, then 0 + 97 = 97.
        String token = this.accessToken;
        int result = (token != null ? token.hashCode() : 0) * 31;
        String value = this.facebookId;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.pageId;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.instagramId;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true; otherwise every field must match, and two nulls count as equal.
        if (this != other) {
            if (other instanceof AddFbAccountRequestBody) {
                AddFbAccountRequestBody body = (AddFbAccountRequestBody)other;
                if (Intrinsics.areEqual(this.accessToken, body.accessToken) && Intrinsics.areEqual(this.facebookId, body.facebookId) && Intrinsics.areEqual(this.pageId, body.pageId) && Intrinsics.areEqual(this.instagramId, body.instagramId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public AddFbAccountRequestBody(String accessToken, String facebookId, String pageId, String instagramId) {
        super();
        this.accessToken = accessToken;
        this.facebookId = facebookId;
        this.pageId = pageId;
        this.instagramId = instagramId;
    }
}
