/*
 * Gson model of a named tag group whose tags arrive as one string; equality and hashing look only
 * at id.
 */
package app.zenroren.network.models

import com.google.gson.annotations.SerializedName

data class TagsGroup(
    @SerializedName("tag_id") val id: String?,
    @SerializedName("tag_group_name") val name: String,
    @SerializedName("tags") val tags: String
) {
    // Groups are identified by their id alone
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TagsGroup

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, and two groups with null ids compare equal.
        return id?.hashCode() ?: 0
    }
}
