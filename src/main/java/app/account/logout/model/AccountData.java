/*
 * An immutable value that pairs a SocialAccount with whether it is the active one, with equals,
 * hashCode and toString based on both fields.
 */
package app.account.logout.model;

import app.data.model.SocialAccount;

import kotlin.jvm.internal.Intrinsics;

public final class AccountData {

    public final SocialAccount user;
    public final boolean         isActive;

    public AccountData(SocialAccount user, boolean isActive) {
        this.user = user;
        this.isActive = isActive;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountData)) {
            return false;
        }
        AccountData that = (AccountData) other;
        // Intrinsics.areEqual treats two null users as equal, so such entries compare by isActive
        // alone.
        return
            Intrinsics.areEqual(this.user, that.user) &&
            this.isActive == that.isActive;
    }

    @Override
    public int hashCode() {
        // A null user hashes to 0. Example: a user hash of 5 with isActive true gives 5*31+1 =
        // 156.
        int userHash = user != null ? user.hashCode() : 0;
        int isActiveHash = isActive ? 1 : 0;
        return userHash * 31 + isActiveHash;
    }

    @Override
    public String toString() {
        return new StringBuilder(
            "AccountData(user=")
            .append(user)
            .append(", isActive=")
            .append(isActive)
            .append(")")
            .toString();
    }
}
