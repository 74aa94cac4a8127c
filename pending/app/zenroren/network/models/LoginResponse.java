package app.zenroren.network.models;

import d.j.f.u.b;
import r0.r.c.j;

/**
 * No constructor or setter assigns any of the five fields, so every getter may return null.
 */
public final class LoginResponse {
    @b("accessToken")
    private String accessToken;
    @b("uniqueId")
    private String uniqueId;
    @b("name")
    private String name;
    @b("email")
    private String email;
    @b("picture")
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

    /**
     * uniqueId is printed as uid and picture as pictureUrl. accessToken is printed too.
     */
    @Override
    public String toString() {
        return "LoginResponse(accessToken=" + this.accessToken + ", uid=" + this.uniqueId + ", name=" + this.name + ", email=" + this.email + ", pictureUrl=" + this.picture + ")";
    }

    /**
     * Fields are mixed in declaration order, with 31 as the multiplier and 0 for null. There is no
     * multiply after picture. For example, if only picture is set, the hash equals
     * picture.hashCode().
     */
    @Override
    public int hashCode() {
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
        if (this != other) {
            if (other instanceof LoginResponse) {
                LoginResponse response = (LoginResponse)other;
                if (j.a(this.accessToken, response.accessToken) && j.a(this.uniqueId, response.uniqueId) && j.a(this.name, response.name) && j.a(this.email, response.email) && j.a(this.picture, response.picture)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
