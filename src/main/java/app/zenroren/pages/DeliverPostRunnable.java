/*
 * Holds a post and a listener and, when run, passes the post to onResult on the running thread; it
 * never calls onError.
 */
package app.zenroren.pages;

import app.data.model.ScheduledPost;

public final class DeliverPostRunnable implements Runnable {
    public final ResultListener callback;
    public final ScheduledPost post;

    @Override
    public final void run() {
        this.callback.onResult(this.post);
    }

    public DeliverPostRunnable(ResultListener resultListener, ScheduledPost scheduledPost) {
        this.callback = resultListener;
        this.post = scheduledPost;
    }
}
