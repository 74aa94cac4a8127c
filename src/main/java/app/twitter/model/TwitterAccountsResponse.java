/*
 * Wraps the list of TwitterAccount entries found under the JSON key "accounts". Equality and
 * hashing go through that list alone.
 */
package app.twitter.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * No constructor assigns the list, so it stays null when the JSON does not supply it, and
 * getAccounts then returns null.
 */
public final class TwitterAccountsResponse {
    @SerializedName("accounts")
    private List<TwitterAccount> accounts;

    public final List<TwitterAccount> getAccounts() {
        return this.accounts;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TwitterAccountsResponse) {
                TwitterAccountsResponse twitterAccountsResponse = (TwitterAccountsResponse) obj;
                // Matching lists compare TwitterAccount elements with their own equals, and that
                // class does not override it, so elements match only when they are the same
                // objects.
                if (Intrinsics.areEqual(this.accounts, twitterAccountsResponse.accounts)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<TwitterAccount> list = this.accounts;
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The printed label is "GetTwitterAccountsResponse" rather than the class name.
        sb.append("GetTwitterAccountsResponse(accounts=");
        sb.append(this.accounts);
        sb.append(")");
        return sb.toString();
    }
}
