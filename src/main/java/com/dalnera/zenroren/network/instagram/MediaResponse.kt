/*
 * Gson target for a page of media, holding a list of items and the raw paging object. Caption,
 * permalink and thumbnail URL are nullable, while timestamp stays an unparsed string.
 */
package com.dalnera.zenroren.network.instagram

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

@Keep
data class MediaResponse(
    @SerializedName("data") val data: List<MediaData>,
    @SerializedName("paging") val paging: JSONObject
) {
    /**
     * One media item. Id and timestamp are kept as strings, so no numeric or date parsing happens
     * here.
     */
    @Keep
    data class MediaData(
        @SerializedName("id") val id: String,
        @SerializedName("caption") val caption: String?,
        @SerializedName("media_type") val mediaType: String,
        @SerializedName("media_url") val mediaUrl: String,
        @SerializedName("permalink") val permalink: String?,
        @SerializedName("thumbnail_url") val thumbnailUrl: String?,
        @SerializedName("timestamp") val timestamp: String
    )
}
