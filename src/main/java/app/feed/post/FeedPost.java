/*
 * Serializable pair of a feed item's kind and its payload, with value equality, so two items match
 * when both their kind and their payload are equal.
 */
package app.feed.post;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class FeedPost<T> implements Serializable {

    public final FeedPostType type;
    public final T data;

    /**
     * Kinds of feed item. The code that builds a FeedPost chooses the data type for each kind;
     * this class does not check that pairing.
     */
    public enum FeedPostType {
        POST,
        SCHEDULED_POST,
        INSTAGRAM_POST
    }

    public FeedPost(FeedPostType feedPostType, T t) {
        this.type = feedPostType;
        this.data = t;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once. Otherwise both fields must be equal, and a null
        // field equals only null.
        if (this != obj) {
            if (obj instanceof FeedPost) {
                FeedPost feedPost = (FeedPost) obj;
                if (Intrinsics.areEqual(this.type, feedPost.type) && Intrinsics.areEqual(this.data, feedPost.data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        FeedPostType feedPostType = this.type;
        int i = 0;
        // Computed as 31 * hash(type) + hash(data), with null counting as 0. For example, a null
        // type with data that hashes to 5 gives 5.
        int hashCode = (feedPostType != null ? feedPostType.hashCode() : 0) * 31;
        T t = this.data;
        if (t != null) {
            i = t.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("FeedPost(type=");
        builder.append(this.type);
        builder.append(", data=");
        builder.append(this.data);
        builder.append(")");
        return builder.toString();
    }
}
