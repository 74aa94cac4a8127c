/*
 * An immutable value that wraps a single title, comparing and hashing by that title alone.
 */
package app.account.logout.model;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryData {

    public final String title;

    public CategoryData(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CategoryData)) {
            return false;
        }
        CategoryData that = (CategoryData) other;
        // areEqual lets two null titles compare equal, which matches the 0 hash both of them get.
        return Intrinsics.areEqual(this.title, that.title);
    }

    @Override
    public int hashCode() {
        return title != null ? title.hashCode() : 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("CategoryData(title=").append(title).append(")").toString();
    }
}
