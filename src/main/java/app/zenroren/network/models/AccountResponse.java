/*
 * Carries one account's Instagram id, username, type, token and token lifetime, which Gson fills
 * from the serialized names, and passes them between Android components as a Parcelable.
 * writeToParcel writes the five fields in a fixed order, and the nested creator reads them back in
 * that same order into the constructor, so both sides must change together. Equality and hashing
 * cover all five fields.
 */
package app.zenroren.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class AccountResponse implements Parcelable {
    @SerializedName("instagram_id")
    private final String instagramId;
    @SerializedName("username")
    private final String instagramUsername;
    @SerializedName("account_type")
    private final String accountType;
    @SerializedName("auth_token")
    private final String accessToken;
    @SerializedName("token_expires_in")
    private final long tokenExpiresIn;
    /**
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Creator<AccountResponse> CREATOR = new AccountResponse.AccountResponseCreator();

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final long getTokenExpiresIn() {
        return this.tokenExpiresIn;
    }

    public final String getAccountType() {
        return this.accountType;
    }

    public final String getInstagramId() {
        return this.instagramId;
    }

    public final String getInstagramUsername() {
        return this.instagramUsername;
    }

    @Override
    public String toString() {
        // Lists all five fields; tokenExpiresIn appears under the label accessTokenExpiry.
        return "" + "AccountResponse(instagramId=" + this.instagramId + ", instagramUsername=" + this.instagramUsername + ", accountType=" + this.accountType + ", accessToken=" + this.accessToken + ", accessTokenExpiry=" + this.tokenExpiresIn + ")";
    }

    @Override
    public int hashCode() {
        // Null strings count as 0, and each step multiplies by 31 before adding the next field.
        // Example: with all strings null and tokenExpiresIn 5, every step gives 0, then 0*31 +
        // Long.hashCode(5) = 5.
        String id = this.instagramId;
        int result = (id != null ? id.hashCode() : 0) * 31;
        String value = this.instagramUsername;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.accountType;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.accessToken;
        return (result + (value != null ? value.hashCode() : 0)) * 31 + Long.hashCode(this.tokenExpiresIn);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; otherwise the other object must be an
        // AccountResponse that matches on all five fields, and areEqual treats two nulls as equal.
        if (this != other) {
            if (other instanceof AccountResponse) {
                AccountResponse response = (AccountResponse)other;
                if (Intrinsics.areEqual(this.instagramId, response.instagramId) && Intrinsics.areEqual(this.instagramUsername, response.instagramUsername) && Intrinsics.areEqual(this.accountType, response.accountType) && Intrinsics.areEqual(this.accessToken, response.accessToken) && this.tokenExpiresIn == response.tokenExpiresIn) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes four strings and then one long; createFromParcel reads in exactly this order, and
        // any reordering would put values into the wrong fields.
        parcel.writeString(this.instagramId);
        parcel.writeString(this.instagramUsername);
        parcel.writeString(this.accountType);
        parcel.writeString(this.accessToken);
        parcel.writeLong(this.tokenExpiresIn);
    }

    public AccountResponse(String instagramId, String instagramUsername, String accountType, String accessToken, long tokenExpiresIn) {
        super();
        this.instagramId = instagramId;
        this.instagramUsername = instagramUsername;
        this.accountType = accountType;
        this.accessToken = accessToken;
        this.tokenExpiresIn = tokenExpiresIn;
    }

    public static final class AccountResponseCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            return new AccountResponse(in.readString(), in.readString(), in.readString(), in.readString(), in.readLong());
        }

        @Override
        public Object[] newArray(int size) {
            return new AccountResponse[size];
        }
    }
}
