package app.zenroren.network.models;

import d.j.f.u.b;
import r0.r.c.j;

/**
 * Request body with four final string fields, all set by the constructor and all allowed to be
 * null.
 */
public final class AddFbAccountRequestBody {
    @b("access_token")
    private final String accessToken;
    @b("facebook_id")
    private final String facebookId;
    @b("page_id")
    private final String pageId;
    @b("instagram_id")
    private final String instagramId;

    @Override
    public String toString() {
        return "AddFbAccountRequestBody(accessToken=" + this.accessToken + ", facebookId=" + this.facebookId + ", pageId=" + this.pageId + ", instagramId=" + this.instagramId + ")";
    }

    /**
     * Each field is mixed in with 31 as the multiplier and 0 for null. There is no multiply after
     * instagramId. For example, if only instagramId is non-null, the hash equals
     * instagramId.hashCode().
     */
    @Override
    public int hashCode() {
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
        if (this != other) {
            if (other instanceof AddFbAccountRequestBody) {
                AddFbAccountRequestBody body = (AddFbAccountRequestBody)other;
                if (j.a(this.accessToken, body.accessToken) && j.a(this.facebookId, body.facebookId) && j.a(this.pageId, body.pageId) && j.a(this.instagramId, body.instagramId)) {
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
