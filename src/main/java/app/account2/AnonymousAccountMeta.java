/*
 * Holds a single username, read and written by Gson under the "username" key, and compared by
 * value. Two instances are equal when their usernames are equal or both null, and hashCode and
 * toString are built from that same single field.
 */
package app.account2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AnonymousAccountMeta {
    @SerializedName("username")
    private final String username;

    public AnonymousAccountMeta(String username) {
        this.username = username;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AnonymousAccountMeta) {
                AnonymousAccountMeta anonymousAccountMeta = (AnonymousAccountMeta)o;
                if (Intrinsics.areEqual(this.username, anonymousAccountMeta.username)) {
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
        // A null username hashes to 0, which keeps hashCode consistent with equals, where two null
        // usernames compare equal.
        int hashCode = (string != null) ? string.hashCode() : 0;
        return hashCode;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AnonymousAccountMeta(username=");
        builder.append(this.username);
        builder.append(")");
        return builder.toString();
    }
}
