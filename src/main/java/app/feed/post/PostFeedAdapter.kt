/*
 * Shows feed posts in a RecyclerView using one of two layouts, picked by the adapter-wide
 * viewType. Each FeedPost carries untyped data whose real class depends on its type: a Post for
 * POST, a draft for INSTAGRAM_POST, and a response object for the remaining type. The shared base
 * holder unwraps that data for thumbnails, captions, due and upload state, and type icons. Holders
 * report taps back through PostClickListener, and they read its accountFilter while binding.
 */
package app.feed.post

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.data.model.PostDraft as InstagramPosts
import app.data.model.ScheduledPost as Post
import app.data.model.PostResponse as ScheduledPost
import app.feed.home.FilterOption
import app.zenroren.model.PostSize
import com.dalnera.zenroren.R

class PostFeedAdapter(
        private val clickListener: PostClickListener
) : RecyclerView.Adapter<PostFeedAdapter.FeedPostViewHolder>() {
    /**
     * Callbacks the holders use. accountFilter is read during every bind, so a change to it only
     * shows on screen after the rows are rebound.
     */
    interface PostClickListener {
        val accountFilter: FilterOption.PostFilter
        fun onPostOptions(feedPost: FeedPost<*>)
        fun onPostClick(postItem: FeedPost<*>)
        fun onRetryUpload(postItem: FeedPost<*>)
        fun onImportMissingPosts()
    }

    /**
     * Callers fill and change this list directly. The adapter does not notify itself about those
     * changes.
     */
    val items: MutableList<FeedPost<*>> = ArrayList()
    /**
     * Applies to every row at once. Rows bound before a change keep their old layout until
     * RecyclerView rebinds them.
     */
    var viewType = PostSize.SMALL

    override fun onBindViewHolder(holderPost: FeedPostViewHolder, position: Int) {
        // Passing the list size lets a holder work out its place among the rows, which
        // PostViewHolder2 uses to decide where the import prompt goes.
        holderPost.bind(items[position], position, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedPostViewHolder {
        // The SMALL ordinal gets the compact PostViewHolder2. Any other size gets PostViewHolder
        // with the large layout.
        return if (viewType == PostSize.SMALL.ordinal) {
            PostViewHolder2(
                LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_post, parent, false),
                clickListener
            )
        } else {
            PostViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_post_big_v2, parent, false),
                clickListener
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewType.ordinal
    }

    abstract class FeedPostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(feedPost: FeedPost<*>, position: Int, count: Int)

        /**
         * A Post and the postInfo of an INSTAGRAM_POST both resolve to displayUrl. The remaining
         * type returns getMediaUrl straight from the branch, asking for the small variant only
         * when viewType is SMALL. Every branch casts data unchecked, so data that does not match
         * its type throws ClassCastException.
         */
        fun getThumbnailUrl(feedPost: FeedPost<*>, viewType: PostSize): String {
            val post: Post = when (feedPost.type) {
                FeedPost.FeedPostType.POST -> feedPost.data as Post
                FeedPost.FeedPostType.INSTAGRAM_POST -> (feedPost.data as InstagramPosts).postInfo
                else -> return (feedPost.data as ScheduledPost).getMediaUrl(viewType == PostSize.SMALL)
            }
            return post.displayUrl
        }

        fun getCaption(feedPost: FeedPost<*>): String? {
            return when (feedPost.type) {
                FeedPost.FeedPostType.POST -> (feedPost.data as Post).caption
                FeedPost.FeedPostType.INSTAGRAM_POST -> (feedPost.data as InstagramPosts).postInfo.caption
                else -> (feedPost.data as ScheduledPost).caption
            }
        }

        /**
         * Only POST and SCHEDULED_POST can be overdue. Instagram drafts always count as not
         * overdue.
         */
        fun isOverdue(feedPost: FeedPost<*>): Boolean {
            return when (feedPost.type) {
                FeedPost.FeedPostType.POST -> (feedPost.data as Post).isDue
                FeedPost.FeedPostType.SCHEDULED_POST -> (feedPost.data as ScheduledPost).isDue
                else -> false
            }
        }

        /**
         * Both FILE_UPLOAD_FAILED and SCHEDULING_FAILED count as failed, and only POST items are
         * checked. A true result makes the row's tap retry the upload.
         */
        fun isUploadFailed(feedPost: FeedPost<*>): Boolean {
            return if (feedPost.type == FeedPost.FeedPostType.POST) {
                val data = feedPost.data as Post
                data.uploadStatus == Post.UploadStatus.FILE_UPLOAD_FAILED ||
                        data.uploadStatus == Post.UploadStatus.SCHEDULING_FAILED
            } else false
        }

        fun isUploading(feedPost: FeedPost<*>): Boolean {
            return if (feedPost.type == FeedPost.FeedPostType.POST) {
                val data = feedPost.data as Post
                data.uploadStatus == Post.UploadStatus.UPLOADING
            } else false
        }

        /**
         * A manually imported draft returns from inside the first block. Reels and IG TV get their
         * own icons, and any other kind gets no icon rather than falling through to the media-type
         * check.
         */
        fun getTypeIcon(feedPost: FeedPost<*>): Drawable? {
            val context = itemView.context
            if (feedPost.type === FeedPost.FeedPostType.INSTAGRAM_POST) {
                val draft = feedPost.data as InstagramPosts
                if (draft.manualImport) {
                    val mediaKind =
                        if ("REEL" == draft.postType) InstagramPosts.MediaKind.REEL
                        else if ("IG_TV" == draft.postType) InstagramPosts.MediaKind.IG_TV
                        else InstagramPosts.MediaKind.POST

                    return when (mediaKind) {
                        InstagramPosts.MediaKind.IG_TV -> ContextCompat.getDrawable(context, R.drawable.ic_igtv_filled)
                        InstagramPosts.MediaKind.REEL -> ContextCompat.getDrawable(context, R.drawable.ic_reel_filled)
                        else -> null
                    }
                }
            }
            // Drafts that were not imported manually reach this point and use the media type of
            // their postInfo.
            val mediaType: Post.MediaType = when (feedPost.type) {
                FeedPost.FeedPostType.POST -> (feedPost.data as Post).mediaType
                FeedPost.FeedPostType.SCHEDULED_POST -> (feedPost.data as ScheduledPost).mediaType
                else -> (feedPost.data as InstagramPosts).postInfo.mediaType
            }
            // Only VIDEO and CAROUSEL have an indicator icon. Every other media type clears the
            // view by returning null.
            return when (mediaType) {
                Post.MediaType.VIDEO -> ContextCompat.getDrawable(context, R.drawable.ic_play_no_padding)
                Post.MediaType.CAROUSEL -> ContextCompat.getDrawable(context, R.drawable.ic_carousel_instagram)
                else -> null
            }
        }
    }

}
