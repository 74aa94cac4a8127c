/*
 * RefreshFbAccountBody is an immutable request body that carries an access token and a page id
 * under the JSON keys access_token and page_id. Equality, hashing and the text form are
 * value-based over both fields.
 */
package app.zenroren.network.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshFbAccountBody {

    @SerializedName("access_token")
    private final String accessToken;

    @SerializedName("page_id")
    private final String pageId;

    public RefreshFbAccountBody(String accessToken, String pageId) {
        this.accessToken = accessToken;
        this.pageId = pageId;
    }

    /**
     * Two bodies are equal only when the token and the page id both match, and nulls on both sides
     * count as a match.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RefreshFbAccountBody) {
                RefreshFbAccountBody otherBody = (RefreshFbAccountBody) other;
                if (Intrinsics.areEqual(accessToken, otherBody.accessToken) && Intrinsics.areEqual(pageId, otherBody.pageId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The result is the accessToken hash times 31 plus the pageId hash, with null counting as 0.
     * For example, accessToken null and pageId "a" gives 0*31 + 97 = 97.
     */
    public int hashCode() {
        String accessToken = this.accessToken;
        int pageIdHash = 0;
        int afterAccessToken = (accessToken != null ? accessToken.hashCode() : 0) * 31;
        String pageId = this.pageId;
        if (pageId != null) {
            pageIdHash = pageId.hashCode();
        }
        return afterAccessToken + pageIdHash;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("RefreshFbAccountBody(accessToken=");
        builder.append(this.accessToken);
        builder.append(", pageId=");
        builder.append(this.pageId);
        builder.append(")");
        return builder.toString();
    }
}
