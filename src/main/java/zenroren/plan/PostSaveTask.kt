/*
 * Writes one edited feed entry back through the DAO chosen by the entry type's ordinal, using the
 * same mapping as deletePost. It then reports completion. FeedPostViewModel submits it to the
 * write executor.
 */
package zenroren.plan

import app.data.model.PostDraft as InstagramPosts
import app.data.model.ScheduledPost as Post
import app.data.model.PostResponse as ScheduledPost
import app.zenroren.pages.ResultListener
import app.feed.post.FeedPost

class PostSaveTask(
    private val viewModel: FeedPostViewModel,
    private val feedPost: FeedPost<*>,
    private val callback: ResultListener<Void?>?
) : Runnable {
    private val instagramDao get() = viewModel.instagramDaoLazy.value

    override fun run() {
        when (feedPost.type.ordinal) {
            0 -> viewModel.postDao.update(feedPost.data as Post)
            1 -> viewModel.scheduleDao.update(feedPost.data as ScheduledPost)
            else -> instagramDao.update(feedPost.data as InstagramPosts)
        }
        // The callback gets null on the executor thread, only after the update returns. If the
        // update throws, the callback is never called.
        callback?.onResult(null)
    }
}
