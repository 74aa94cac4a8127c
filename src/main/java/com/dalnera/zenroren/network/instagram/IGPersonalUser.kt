/*
 * Holds a user profile parsed by Gson that can also travel through a Parcel, for example inside an
 * Intent or Bundle.
 */
package com.dalnera.zenroren.network.instagram

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IGPersonalUser(
    @SerializedName("id") val id: Long,
    @SerializedName("account_type") val accountType: String,
    @SerializedName("media_count") val mediaCount: Int,
    @SerializedName("username") val username: String
): Parcelable {

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(accountType)
        parcel.writeInt(mediaCount)
        parcel.writeString(username)
    }

    companion object CREATOR : Parcelable.Creator<IGPersonalUser> {
        /**
         * Reads fields in the same order writeToParcel wrote them (long, string, int, string), so
         * changing either order alone misreads the parcel. The !! throws if a string comes back
         * null.
         */
        override fun createFromParcel(parcel: Parcel): IGPersonalUser {
            return IGPersonalUser(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<IGPersonalUser?> {
            return arrayOfNulls(size)
        }
    }
}
