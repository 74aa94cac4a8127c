/*
 * Holds the access token and numeric user id that Gson parses from an authorization JSON reply.
 */
package com.dalnera.zenroren.network.instagram

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuthResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("user_id") val userId: Long
)
