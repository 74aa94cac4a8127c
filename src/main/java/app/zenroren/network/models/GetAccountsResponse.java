/*
 * Response wrapper whose accounts JSON array Gson turns into a list of AccountResponse; the list
 * stays null when the key is missing.
 */
package app.zenroren.network.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class GetAccountsResponse {
    @SerializedName("accounts")
    private List<AccountResponse> accounts;

    public final List<AccountResponse> getAccounts() {
        return this.accounts;
    }

    @Override
    public String toString() {
        return "GetAccountsResponse(accounts=" + this.accounts + ")";
    }

    @Override
    public int hashCode() {
        List<AccountResponse> value = this.accounts;
        // Delegates to the list, whose hash and equals walk the elements in order using
        // AccountResponse's own methods; a null list hashes to 0.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GetAccountsResponse) {
                GetAccountsResponse response = (GetAccountsResponse)other;
                if (Intrinsics.areEqual(this.accounts, response.accounts)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
