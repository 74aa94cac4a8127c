package zenroren.plan

import app.feed.planner.data.model.InstagramPosts
import app.feed.planner.data.model.Post
import app.data.model.ScheduledPost
import app.zenroren.pages.ResultListener
import app.feed.post.FeedPost

/**
 * Runs on the database executor, so the callback also fires there, with null, after the write.
 */
class PostSaveTask(
    private val viewModel: FeedPostViewModel,
    private val feedPost: FeedPost<*>,
    private val callback: ResultListener<Void?>?
) : Runnable {
    private val instagramDao get() = viewModel.instagramDaoLazy.value

    override fun run() {
        // Same FeedPostType order as in deletePost: first Post, second ScheduledPost, anything
        // else InstagramPosts.
        when (feedPost.type.ordinal) {
            0 -> viewModel.postDao.delete(feedPost.data as Post)
            1 -> viewModel.scheduleDao.update(feedPost.data as ScheduledPost)
            else -> instagramDao.delete(feedPost.data as InstagramPosts)
        }
        callback?.onResult(null)
    }
}
