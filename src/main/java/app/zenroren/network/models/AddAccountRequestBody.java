/*
 * Request body holding one code that Gson writes under the JSON key auth_code, with toString,
 * equals and hashCode built on that field alone.
 */
package app.zenroren.network.models;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class AddAccountRequestBody {
    @SerializedName("auth_code")
    private final String authCode;

    @Override
    public String toString() {
        return "AddAccountRequestBody(authCode=" + this.authCode + ")";
    }

    @Override
    public int hashCode() {
        String value = this.authCode;
        // A null code hashes to 0; otherwise the result is the code string's own hash, which is
        // consistent with equals comparing only this field.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AddAccountRequestBody) {
                AddAccountRequestBody body = (AddAccountRequestBody)other;
                if (Intrinsics.areEqual(this.authCode, body.authCode)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public AddAccountRequestBody(String authCode) {
        super();
        this.authCode = authCode;
    }
}
