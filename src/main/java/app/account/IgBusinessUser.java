/*
 * Holds an Instagram business user profile as Gson decodes it from the Graph API reply, with
 * value-style equals, hashCode and toString over all ten fields. Gson fills the private fields by
 * reflection using the SerializedName keys. A key missing from the reply leaves a String field
 * null and a count field 0.
 */
package app.account;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class IgBusinessUser {
    /**
     * Each SerializedName key must also be listed in the fields query of
     * InstagramGraphService.getIgUser. Otherwise the reply does not include it and the field keeps
     * its default.
     */
    @SerializedName("biography")
    private String biography;

    @SerializedName("followers_count")
    private int followersCount;

    @SerializedName("follows_count")
    private int followsCount;

    @SerializedName("id")
    private String id;

    @SerializedName("ig_id")
    private String igId;

    @SerializedName("media_count")
    private int mediaCount;

    @SerializedName("name")
    private String name;

    @SerializedName("profile_picture_url")
    private String profilePicUrl;

    @SerializedName("username")
    private String username;

    @SerializedName("website")
    private String website;

    /**
     * Equal when it is the same instance or when every field matches. Intrinsics.areEqual treats
     * two nulls as equal, so two profiles that are entirely null and zero compare equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof IgBusinessUser) {
                IgBusinessUser igBusinessUser = (IgBusinessUser) obj;
                return Intrinsics.areEqual(this.id, igBusinessUser.id) && Intrinsics.areEqual(this.biography, igBusinessUser.biography) && Intrinsics.areEqual(this.igId, igBusinessUser.igId) && Intrinsics.areEqual(this.username, igBusinessUser.username) && this.followersCount == igBusinessUser.followersCount && this.followsCount == igBusinessUser.followsCount && this.mediaCount == igBusinessUser.mediaCount && Intrinsics.areEqual(this.name, igBusinessUser.name) && Intrinsics.areEqual(this.profilePicUrl, igBusinessUser.profilePicUrl) && Intrinsics.areEqual(this.website, igBusinessUser.website);
            }
            return false;
        }
        return true;
    }

    /**
     * Getters are shown for only six fields. The id, igId, name and website fields are read here
     * only by equals, hashCode and toString.
     */
    public final String getBiography() {
        return this.biography;
    }

    public final int getFollowersCount() {
        return this.followersCount;
    }

    public final int getFollowsCount() {
        return this.followsCount;
    }

    public final int getMediaCount() {
        return this.mediaCount;
    }

    public final String getProfilePicUrl() {
        return this.profilePicUrl;
    }

    public final String getUsername() {
        return this.username;
    }

    /**
     * Folds the fields in the same order that equals checks them, multiplying by 31 between steps
     * and counting a null as 0, so equal objects hash alike; int overflow simply wraps. Example:
     * with only followersCount = 1 and everything else null or 0, the count step gives 1 times 31
     * three times, which is 29791. Two more multiplications by 31 for name and profilePicUrl give
     * 28629151, and adding 0 for website leaves 28629151.
     */
    public int hashCode() {
        String idValue = this.id;
        int i = 0;
        int hashCode = (idValue != null ? idValue.hashCode() : 0) * 31;
        String biographyValue = this.biography;
        int hashCode2 = (hashCode + (biographyValue != null ? biographyValue.hashCode() : 0)) * 31;
        String igIdValue = this.igId;
        int hashCode3 = (hashCode2 + (igIdValue != null ? igIdValue.hashCode() : 0)) * 31;
        String usernameValue = this.username;
        int hashCode4 = (((((((hashCode3 + (usernameValue != null ? usernameValue.hashCode() : 0)) * 31) + this.followersCount) * 31) + this.followsCount) * 31) + this.mediaCount) * 31;
        String nameValue = this.name;
        int hashCode5 = (hashCode4 + (nameValue != null ? nameValue.hashCode() : 0)) * 31;
        String profilePicUrlValue = this.profilePicUrl;
        int hashCode6 = (hashCode5 + (profilePicUrlValue != null ? profilePicUrlValue.hashCode() : 0)) * 31;
        String websiteValue = this.website;
        if (websiteValue != null) {
            i = websiteValue.hashCode();
        }
        return hashCode6 + i;
    }

    /**
     * The labels use IGBusinessUser and bio rather than the class and field names, which matters
     * when searching logs for this output.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("IGBusinessUser(id=");
        sb.append(this.id);
        sb.append(", bio=");
        sb.append(this.biography);
        sb.append(", igId=");
        sb.append(this.igId);
        sb.append(", username=");
        sb.append(this.username);
        sb.append(", followersCount=");
        sb.append(this.followersCount);
        sb.append(", followsCount=");
        sb.append(this.followsCount);
        sb.append(", mediaCount=");
        sb.append(this.mediaCount);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", profilePicUrl=");
        sb.append(this.profilePicUrl);
        sb.append(", website=");
        sb.append(this.website);
        sb.append(")");
        return sb.toString();
    }
}
