/*
 * UserPagesResponse wraps a JSON reply whose data array lists pages. Each FbPage holds a name, an
 * id and a list of task strings. No field has a setter, so values arrive only through reflective
 * filling such as Gson's. Equality and hashing pass from the outer list through List.equals and
 * List.hashCode into FbPage's own methods.
 */
package app.zenroren.network.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserPagesResponse {

    @SerializedName("data")
    private List<FbPage> data;

    /**
     * Returns null when the reply had no data key. An empty JSON array gives an empty list
     * instead.
     */
    public final List<FbPage> getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UserPagesResponse) {
                UserPagesResponse otherResponse = (UserPagesResponse) other;
                if (Intrinsics.areEqual(this.data, otherResponse.data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Returns only the list's hash, or 0 for null. A missing data field therefore hashes to 0,
     * while an empty list hashes to 1.
     */
    public int hashCode() {
        List<FbPage> list = this.data;
        return list != null ? list.hashCode() : 0;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("UserPagesResponse(data=");
        builder.append(this.data);
        builder.append(")");
        return builder.toString();
    }

    public static final class FbPage {

        @SerializedName("name")
        private String name;

        @SerializedName("id")
        private String id;

        /**
         * tasks holds plain strings in the order received. It takes part in equality, so the same
         * tasks in a different order make two pages unequal.
         */
        @SerializedName("tasks")
        private List<String> tasks;

        public final String getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof FbPage) {
                    FbPage otherPage = (FbPage) other;
                    if (Intrinsics.areEqual(this.name, otherPage.name) && Intrinsics.areEqual(this.id, otherPage.id) && Intrinsics.areEqual(this.tasks, otherPage.tasks)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Folds name, id and tasks, multiplying by 31 at each step, with null counting as 0. With
         * name "a" and id and tasks null, the result is 97 × 31 × 31 = 93217.
         */
        public int hashCode() {
            String name = this.name;
            int tasksHash = 0;
            int afterName = (name != null ? name.hashCode() : 0) * 31;
            String id = this.id;
            int afterId = (afterName + (id != null ? id.hashCode() : 0)) * 31;
            List<String> tasks = this.tasks;
            if (tasks != null) {
                tasksHash = tasks.hashCode();
            }
            return afterId + tasksHash;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("FbPage(name=");
            builder.append(this.name);
            builder.append(", id=");
            builder.append(this.id);
            builder.append(", tasks=");
            builder.append(this.tasks);
            builder.append(")");
            return builder.toString();
        }
    }
}
