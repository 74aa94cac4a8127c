/*
 * Gson reads the tagGroups JSON array into a list of TagsGroup; equality stays by reference.
 */
package app.zenroren.network.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class TagGroupsResponse {
    @SerializedName("tagGroups")
    private List<TagsGroup> tagGroups;

    public final List<TagsGroup> getTagGroups() {
        return this.tagGroups;
    }
}
