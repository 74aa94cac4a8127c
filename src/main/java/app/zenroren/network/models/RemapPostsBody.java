/*
 * RemapPostsBody is a request body that names a source account and a target account under the JSON
 * keys from and to. Each account is an Account2 pair of type and id. Both levels are immutable and
 * compare by value. The outer equals, hashCode and toString hand each account to Account2's own
 * version of the same method.
 */
package app.zenroren.network.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RemapPostsBody {

    @SerializedName("from")
    private final Account2 from;

    @SerializedName("to")
    private final Account2 to;

    public RemapPostsBody(Account2 from, Account2 to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RemapPostsBody) {
                RemapPostsBody otherBody = (RemapPostsBody) other;
                if (Intrinsics.areEqual(from, otherBody.from) && Intrinsics.areEqual(to, otherBody.to)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The result is the from hash times 31 plus the to hash, with null counting as 0. Only the
     * first term is multiplied, so swapping the two usually changes the result: hashes 1 and 2
     * give 33, while 2 and 1 give 63.
     */
    public int hashCode() {
        Account2 from = this.from;
        int toHash = 0;
        int afterFrom = (from != null ? from.hashCode() : 0) * 31;
        Account2 to = this.to;
        if (to != null) {
            toHash = to.hashCode();
        }
        return afterFrom + toHash;
    }

    /**
     * Each account prints through its own toString, so the text reads
     * RemapPostsBody(from=Account(...), to=Account(...)).
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("RemapPostsBody(from=");
        builder.append(this.from);
        builder.append(", to=");
        builder.append(this.to);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Account2 identifies one account by type and id. Its JSON keys are the camelCase accountType
     * and accountId, not the snake_case style of the other bodies.
     */
    public static final class Account2 {

        @SerializedName("accountType")
        private final String accountType;

        @SerializedName("accountId")
        private final String accountId;

        public Account2(String accountType, String accountId) {
            this.accountType = accountType;
            this.accountId = accountId;
        }

        /**
         * Two accounts are equal when type and id both match, null-safely. The outer
         * RemapPostsBody equality depends on this method.
         */
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Account2) {
                    Account2 otherAccount = (Account2) other;
                    if (Intrinsics.areEqual(accountType, otherAccount.accountType) && Intrinsics.areEqual(accountId, otherAccount.accountId)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            String accountType = this.accountType;
            int accountIdHash = 0;
            int afterAccountType = (accountType != null ? accountType.hashCode() : 0) * 31;
            String accountId = this.accountId;
            if (accountId != null) {
                accountIdHash = accountId.hashCode();
            }
            return afterAccountType + accountIdHash;
        }

        /**
         * The printed prefix is "Account(", not the class name, which matters when searching logs.
         */
        public String toString() {
            StringBuilder builder = new StringBuilder("Account(accountType=");
            builder.append(this.accountType);
            builder.append(", accountId=");
            builder.append(this.accountId);
            builder.append(")");
            return builder.toString();
        }
    }
}
