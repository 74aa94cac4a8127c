/*
 * Runnable that passes one ScheduledPost to the view model's insertPost, so the insert can be
 * submitted to an executor.
 */
package zenroren.plan;

import app.data.model.ScheduledPost;

public final class StoreItemTask implements Runnable {
    public final FeedPostViewModel viewModel;
    public final ScheduledPost post;

    public StoreItemTask(FeedPostViewModel viewModel, ScheduledPost post) {
        this.viewModel = viewModel;
        this.post = post;
    }

    @Override
    public final void run() {
        this.viewModel.insertPost(this.post);
    }
}
