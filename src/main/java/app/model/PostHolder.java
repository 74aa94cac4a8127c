/*
 * Wraps one ScheduledPost in a final field, and the constructor rejects a null post.
 */
package app.model;

import app.data.model.ScheduledPost;

import kotlin.jvm.internal.Intrinsics;

public final class PostHolder {
    public final ScheduledPost post;

    public PostHolder(ScheduledPost post) {
        Intrinsics.checkNotNullParameter(post, "post");
        this.post = post;
    }
}
