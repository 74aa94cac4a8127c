/*
 * Gson-mapped value that holds a group name with its caption and hashtag lists, read through
 * getters and compared field by field.
 */
package app.zenroren.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CaptionsData {
    public final List<String> getCaptions() {
        return this.captions;
    }

    public final String getGroup() {
        return this.group;
    }

    public final List<String> getHashTags() {
        return this.hashTags;
    }

    /**
     * Equal when the other object is a CaptionsData whose group, captions and hashTags all match;
     * Intrinsics.areEqual counts two nulls as equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CaptionsData) && Intrinsics.areEqual(this.group, ((CaptionsData) obj).group) && Intrinsics.areEqual(this.captions, ((CaptionsData) obj).captions) && Intrinsics.areEqual(this.hashTags, ((CaptionsData) obj).hashTags);
        }
        return true;
    }

    /**
     * Combines the three field hashes with multiplier 31, using 0 for any null field, so objects
     * that are equal also hash alike.
     */
    public int hashCode() {
        String str = this.group;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        List<String> list = this.captions;
        int hashCode2 = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        List<String> list2 = this.hashTags;
        return hashCode2 + (list2 != null ? list2.hashCode() : 0);
    }

    public String toString() {
        StringBuilder D = new StringBuilder("CaptionsData(group=");
        D.append(this.group);
        D.append(", captions=");
        D.append(this.captions);
        D.append(", hashTags=");
        D.append(this.hashTags);
        D.append(")");
        return D.toString();
    }

    /**
     * Gson fills these from the JSON keys group, captions and hashTags; no declared constructor
     * sets them.
     */
    @SerializedName("group")
    private String group;

    @SerializedName("captions")
    private List<String> captions;

    @SerializedName("hashTags")
    private List<String> hashTags;
}
