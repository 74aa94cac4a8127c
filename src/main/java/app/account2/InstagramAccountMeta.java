/*
 * Immutable Gson-mapped record of an Instagram account's username, token expiry and account type,
 * compared by value across all three fields. equals uses null-aware comparison for the two strings
 * and == for the long. hashCode combines the three fields with a 31 multiplier, so equal instances
 * hash the same. Only the token expiry is exposed through a getter.
 */
package app.account2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class InstagramAccountMeta {
    @SerializedName("username")
    private final String username;
    @SerializedName("tokenExpiry")
    private final long tokenExpiry;
    @SerializedName("accountType")
    private final String accountType;

    public final long getTokenExpiry() {
        return this.tokenExpiry;
    }

    public InstagramAccountMeta(String username, long tokenExpiry, String accountType) {
        this.username = username;
        this.tokenExpiry = tokenExpiry;
        this.accountType = accountType;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof InstagramAccountMeta) {
                InstagramAccountMeta instagramAccountMeta = (InstagramAccountMeta)o;
                if (Intrinsics.areEqual(this.username, instagramAccountMeta.username) && this.tokenExpiry == instagramAccountMeta.tokenExpiry && Intrinsics
                        .areEqual(this.accountType, instagramAccountMeta.accountType)) {
                    return true;
                }
            }
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String string = this.username;
        int hashCode = string != null ? string.hashCode() : 0;
        long tokenExpiry = this.tokenExpiry;
        String string2 = this.accountType;
        int hashCode2 = string2 != null ? string2.hashCode() : 0;
        // Long.hashCode XORs the high and low 32 bits, so a small expiry such as 5 contributes 5.
        // With a null username, expiry 5 and a null type the result is (0*31 + 5)*31 + 0 = 155.
        return (hashCode * 31 + Long.hashCode(tokenExpiry)) * 31 + hashCode2;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("InstagramAccountMeta(username=");
        builder.append(this.username);
        builder.append(", tokenExpiry=");
        builder.append(this.tokenExpiry);
        builder.append(", accountType=");
        builder.append(this.accountType);
        builder.append(")");
        return builder.toString();
    }
}
