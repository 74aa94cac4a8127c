package app.account2;

import d.j.f.u.b;

import r0.x.e;

/**
 * Has no equals or hashCode of its own, so instances compare by identity, unlike the other meta
 * classes. tokenSecret has no getter.
 */
public final class TwitterAccountMeta {
    @b("token_secret")
    private final String tokenSecret;
    @b("name")
    private final String name;
    @b("profile_picture_url")
    private final String profilePictureUrl;

    /**
     * A null URL is returned as null. A URL without "_normal" comes back unchanged.
     */
    public final String getProfilePictureUrl() {
        String url = this.profilePictureUrl;
        if (url == null) {
            return url;
        }
        else {
            // Swap the "_normal" size suffix for the larger "_bigger" one
            return (e.b(url, "_normal", false, 2)) ? e.t(this.profilePictureUrl, "_normal", "_bigger", false, 4) : this.profilePictureUrl;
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
