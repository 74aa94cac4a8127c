package app.zenroren.network.models;

import d.j.f.u.b;
import r0.r.c.j;

/**
 * No constructor or setter assigns any of the seven fields, so every getter may return null.
 */
public final class FbAccountResponse {
    @b("username")
    private String username;
    @b("name")
    private String name;
    @b("instagram_id")
    private String instagramId;
    @b("access_token")
    private String accessToken;
    @b("profile_picture_url")
    private String profilePicUrl;
    @b("page_id")
    private String pageId;
    @b("facebook_id")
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

    /**
     * All seven fields are printed, including accessToken.
     */
    @Override
    public String toString() {
        return "FbAccountResponse(username=" + this.username + ", name=" + this.name + ", instagramId=" + this.instagramId + ", accessToken=" + this.accessToken + ", profilePicUrl=" + this.profilePicUrl + ", pageId=" + this.pageId + ", facebookId=" + this.facebookId + ")";
    }

    /**
     * Fields are mixed in declaration order, with 31 as the multiplier and 0 for null. There is no
     * multiply after facebookId. For example, if only facebookId is set, the hash equals
     * facebookId.hashCode().
     */
    @Override
    public int hashCode() {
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

    /**
     * The comparison covers the same seven fields as hashCode, so equal objects hash equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FbAccountResponse) {
                FbAccountResponse response = (FbAccountResponse)other;
                if (j.a(this.username, response.username) && j.a(this.name, response.name) && j.a(this.instagramId, response.instagramId) && j.a(this.accessToken, response.accessToken) && j.a(this.profilePicUrl, response.profilePicUrl) && j.a(this.pageId, response.pageId) && j.a(this.facebookId, response.facebookId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

}
