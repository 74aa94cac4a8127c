/*
 * Request body holding one token that Gson writes under the JSON key auth_token; toString, equals
 * and hashCode all depend on that single field.
 */
package app.zenroren.network.models;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class AddAccountLegacyRequestBody {
    @SerializedName("auth_token")
    private final String authToken;

    @Override
    public String toString() {
        return "AddAccountLegacyRequestBody(authToken=" + this.authToken + ")";
    }

    @Override
    public int hashCode() {
        String value = this.authToken;
        // A null token hashes to 0, and equals treats two null tokens as equal, so such bodies
        // still agree with each other.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AddAccountLegacyRequestBody) {
                AddAccountLegacyRequestBody body = (AddAccountLegacyRequestBody)other;
                if (Intrinsics.areEqual(this.authToken, body.authToken)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public AddAccountLegacyRequestBody(String authToken) {
        super();
        this.authToken = authToken;
    }
}
