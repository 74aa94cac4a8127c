/*
 * Immutable record of a Facebook account's username, display name, profile picture URL and page
 * id, mapped by Gson through the SerializedName keys. It is compared by value over all four
 * fields: equals uses null-aware comparison on each, hashCode folds the four field hashes with a
 * 31 multiplier so equal objects hash alike, and toString lists every field. Getters exist only
 * for name, page id and picture URL; the username is read only by equals, hashCode and toString.
 */
package app.account2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookAccountMeta {
    /**
     * The JSON key comes from SerializedName, so renaming a Java field leaves the serialized form
     * unchanged.
     */
    @SerializedName("username")
    private final String username;
    @SerializedName("name")
    private final String name;
    @SerializedName("profilePicUrl")
    private final String profilePicUrl;
    @SerializedName("pageId")
    private final String pageId;

    public final String getName() {
        return this.name;
    }

    public final String getPageId() {
        return this.pageId;
    }

    public final String getProfilePicUrl() {
        return this.profilePicUrl;
    }

    public FacebookAccountMeta(String username, String name, String profilePicUrl, String pageId) {
        this.username = username;
        this.name = name;
        this.profilePicUrl = profilePicUrl;
        this.pageId = pageId;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FacebookAccountMeta) {
                FacebookAccountMeta facebookAccountMeta = (FacebookAccountMeta)o;
                if (Intrinsics.areEqual(this.username, facebookAccountMeta.username) && Intrinsics.areEqual(this.name, facebookAccountMeta.name) && Intrinsics
                        .areEqual(this.profilePicUrl, facebookAccountMeta.profilePicUrl) && Intrinsics.areEqual(this.pageId, facebookAccountMeta.pageId)) {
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
        int hashCode = (string != null) ? string.hashCode() : 0;
        String string2 = this.name;
        int hashCode2 = (string2 != null) ? string2.hashCode() : 0;
        String string3 = this.profilePicUrl;
        int hashCode3 = (string3 != null) ? string3.hashCode() : 0;
        String string4 = this.pageId;
        int hashCode4 = (string4 != null) ? string4.hashCode() : 0;
        // Null fields contribute 0. For example, with only name set and hashing to h, the result
        // is ((0*31 + h)*31 + 0)*31 + 0 = 961h. Int overflow wraps silently, which the hashCode
        // contract allows.
        return ((hashCode * 31 + hashCode2) * 31 + hashCode3) * 31 + hashCode4;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("FacebookAccountMeta(username=");
        builder.append(this.username);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", profilePicUrl=");
        builder.append(this.profilePicUrl);
        builder.append(", pageId=");
        builder.append(this.pageId);
        builder.append(")");
        return builder.toString();
    }
}
