/*
 * Response model that reads the nested JSON object under instagram_business_account into
 * IgAccount, whose only field is id. The outer class delegates toString, equals and hashCode to
 * that nested object. As a result, two responses are equal when their ids match, or when both lack
 * the object.
 */
package app.zenroren.network.models;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectedIgAccountResponse {
    @SerializedName("instagram_business_account")
    private IgAccount igAccount;

    public final IgAccount getIgAccount() {
        return this.igAccount;
    }

    @Override
    public String toString() {
        // Prints the nested object's own text under the label igAccountId, for example
        // ConnectedIgAccountResponse(igAccountId=IgAccount(id=42)).
        return "ConnectedIgAccountResponse(igAccountId=" + this.igAccount + ")";
    }

    @Override
    public int hashCode() {
        IgAccount value = this.igAccount;
        // A missing nested object hashes to 0; otherwise this is IgAccount's hash, which is the
        // id's hash, or 0 for a null id.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ConnectedIgAccountResponse) {
                ConnectedIgAccountResponse response = (ConnectedIgAccountResponse)other;
                if (Intrinsics.areEqual(this.igAccount, response.igAccount)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Nested object holding the id, which Gson sets by reflection and leaves null when absent.
     */
    public static final class IgAccount {
        @SerializedName("id")
        private String id;

        public final String getId() {
            return this.id;
        }

        @Override
        public String toString() {
            return "IgAccount(id=" + this.id + ")";
        }

        @Override
        public int hashCode() {
            String value = this.id;
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof IgAccount) {
                    IgAccount account = (IgAccount)other;
                    if (Intrinsics.areEqual(this.id, account.id)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
