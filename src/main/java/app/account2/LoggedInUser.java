/*
 * Immutable record of the signed-in user, mapped by Gson under the keys "access_token",
 * "uniqueId", "name", "email" and "picture". equals and hashCode cover all five fields, so two
 * users with the same uid but different access tokens are unequal. Getters exist only for the
 * token, email and uid, and toString prints every field.
 */
package app.account2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LoggedInUser {
    @SerializedName("access_token")
    private final String accessToken;
    /**
     * The Java field uid maps to the JSON key "uniqueId", not "uid".
     */
    @SerializedName("uniqueId")
    private final String uid;
    @SerializedName("name")
    private final String name;
    @SerializedName("email")
    private final String email;
    @SerializedName("picture")
    private final String picture;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getUid() {
        return this.uid;
    }

    public LoggedInUser(String accessToken, String uid, String name, String email, String picture) {
        this.accessToken = accessToken;
        this.uid = uid;
        this.name = name;
        this.email = email;
        this.picture = picture;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LoggedInUser) {
                LoggedInUser loggedInUser = (LoggedInUser)o;
                if (Intrinsics.areEqual(this.accessToken, loggedInUser.accessToken) && Intrinsics.areEqual(this.uid, loggedInUser.uid) && Intrinsics.areEqual(this.name, loggedInUser.name) && Intrinsics
                        .areEqual(this.email, loggedInUser.email) && Intrinsics.areEqual(this.picture, loggedInUser.picture)) {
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
        String string = this.accessToken;
        int hashCode = (string != null) ? string.hashCode() : 0;
        String string2 = this.uid;
        int hashCode2 = (string2 != null) ? string2.hashCode() : 0;
        String string3 = this.name;
        int hashCode3 = (string3 != null) ? string3.hashCode() : 0;
        String string4 = this.email;
        int hashCode4 = (string4 != null) ? string4.hashCode() : 0;
        String string5 = this.picture;
        int hashCode5 = (string5 != null) ? string5.hashCode() : 0;
        // Folds the five field hashes from left to right, multiplying by 31 at each step, and null
        // fields contribute 0. For example, if only picture is set with hash p, the result is p.
        return (((hashCode * 31 + hashCode2) * 31 + hashCode3) * 31 + hashCode4) * 31 + hashCode5;
    }

    @Override
    public String toString() {
        // The returned string contains the access token verbatim, alongside the email and the
        // other fields.
        StringBuilder builder = new StringBuilder("LoggedInUser(accessToken=");
        builder.append(this.accessToken);
        builder.append(", uid=");
        builder.append(this.uid);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", email=");
        builder.append(this.email);
        builder.append(", picture=");
        builder.append(this.picture);
        builder.append(")");
        return builder.toString();
    }
}
