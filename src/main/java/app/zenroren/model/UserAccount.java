/*
 * Gson-serialized account that holds profile fields, an access token with its expiry, and account
 * type strings. getAccountKind turns the stored app_account_type string into an AccountKind, or
 * falls back on whether an access token is present. Equality uses the id together with that
 * derived kind, while hashCode uses the id alone.
 */
package app.zenroren.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserAccount implements Serializable {
    public final String getAccessToken() {
        return this.accessToken;
    }

    public final long getAccessTokenExpiry() {
        return this.accessTokenExpiry;
    }

    public final String getAccountType() {
        return this.accountType;
    }

    /**
     * Only the exact strings instagram, facebook and instagram_skipped map directly, to INSTAGRAM,
     * FACEBOOK and ANONYMOUS; each branch needs both the hash test and equals to pass.
     */
    public final AccountKind getAccountKind() {
        String str = this.appAccountType;
        if (str != null) {
            int hashCode = str.hashCode();
            if (hashCode != 28903346) {
                if (hashCode != 497130182) {
                    if (hashCode == 1004946339 && str.equals("instagram_skipped")) {
                        return AccountKind.ANONYMOUS;
                    }
                } else if (str.equals("facebook")) {
                    return AccountKind.FACEBOOK;
                }
            } else if (str.equals("instagram")) {
                return AccountKind.INSTAGRAM;
            }
        }
        // A null or unrecognised app_account_type falls back on the token: a null type with a
        // non-null accessToken yields INSTAGRAM, and with a null token yields ANONYMOUS.
        return this.accessToken != null ? AccountKind.INSTAGRAM : AccountKind.ANONYMOUS;
    }

    public final String getFbPageId() {
        return this.fbPageId;
    }

    public enum AccountKind {
        INSTAGRAM,
        FACEBOOK,
        ANONYMOUS
    }

    /**
     * No null check is needed because instanceof is false for null. Two accounts with the same id
     * but different kinds are not equal, yet they still share a hash code.
     */
    public boolean equals(Object obj) {
        return obj instanceof UserAccount && this.id == ((UserAccount) obj).id && getAccountKind() == ((UserAccount) obj).getAccountKind();
    }

    public final String getFullName() {
        return this.fullName;
    }

    public final long getId() {
        return this.id;
    }

    public int hashCode() {
        return Long.hashCode(this.id);
    }

    public final String getProfilePicUrl() {
        return this.profilePicUrl;
    }

    public final String getUsername() {
        return this.username;
    }

    public String toString() {
        StringBuilder D = new StringBuilder("User(id=");
        D.append(this.id);
        D.append(", fullName=");
        D.append(this.fullName);
        D.append(", username=");
        D.append(this.username);
        D.append(", profilePicUrl=");
        D.append(this.profilePicUrl);
        D.append(", profilePicUrlHd=");
        D.append(this.profilePicUrlHd);
        D.append(", accessToken=");
        D.append(this.accessToken);
        D.append(", mediaCount=");
        D.append(this.mediaCount);
        D.append(", accountId=");
        D.append(this.accountId);
        D.append(", accessTokenExpireTime=");
        D.append(this.accessTokenExpiry);
        D.append(", accountType=");
        D.append(this.accountType);
        D.append(", appAccountType=");
        D.append(this.appAccountType);
        D.append(", fbPageId=");
        return D.append(this.fbPageId).append(")").toString();
    }

    /**
     * The short keys e to j are the JSON names Gson reads and writes for these fields, so renaming
     * them stops existing data from mapping.
     */
    @SerializedName("e")
    private long id;

    @SerializedName("f")
    private String fullName;

    @SerializedName("g")
    private String username;

    @SerializedName("h")
    private String profilePicUrl;

    @SerializedName("i")
    private String profilePicUrlHd;

    @SerializedName("j")
    private String accessToken;

    @SerializedName("media_count")
    private int mediaCount;

    @SerializedName("account_id")
    private String accountId;

    @SerializedName("access_token_expiry")
    private long accessTokenExpiry;

    @SerializedName("account_type")
    private String accountType;

    @SerializedName("app_account_type")
    private String appAccountType;

    @SerializedName("fb_page_id")
    private String fbPageId;
}
