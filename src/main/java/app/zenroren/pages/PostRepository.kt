/*
 * Converts reposts, Instagram media and carousel children into the app's post models, reads paths,
 * state, media type and time from a FeedPost by its type ordinal, and publishes or deletes
 * scheduled posts through the post API. A repost is first copied into a local feed file, and
 * Instagram data becomes posts marked as synced from Instagram. Publishing runs Retrofit's
 * callback, then a background task, then a main-thread task that reports the result and opens
 * Instagram or Twitter. The imports rename models, so Post, ScheduledPost and InstagramPosts stand
 * for other classes.
 */
package app.zenroren.pages

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.account2.AccountManager
import app.api.ApiClient
import app.api.PostService
import app.core.AppConfig
import app.data.model.PostDraft as InstagramPosts
import app.data.model.ScheduledPost as Post
import app.data.model.PostResponse as ScheduledPost
import app.data.model.SocialAccount
import app.data.dao.AndroidUtils
import app.feed.post.FeedPost
import app.zenroren.model.FeedType
import app.zenroren.model.MediaItem
import app.zenroren.pages.ClipboardUtils.copyToClipboard
import app.zenroren.pages.ThreadUtils.runInBackground
import app.zenroren.pages.ThreadUtils.runOnMainThread
import app.captions.ScheduleManager
import app.instagram.api.ApiClient as InstagramApiClient
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.dalnera.zenroren.PlannerApp
import com.dalnera.zenroren.network.instagram.MediaResponse
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PostRepository {

    /**
     * Returns null when typeName is null or empty, when its stream cannot be opened or when
     * copying fails. Otherwise the post points at the copied local file, not the source URI.
     */
    fun createPostFromRepost(repostModel: MediaItem, account: SocialAccount): Post? {
        if (repostModel.typeName.isNullOrEmpty()) {
            return null
        }

        val uri = Uri.parse(repostModel.typeName)
        val feedFile = MediaFileManager.INSTANCE.createFeedFile(FeedType.POST)

        // result starts as the feed file and is nulled on any failure, so only the check at the
        // end decides whether a post is built.
        var result: File? = feedFile

        var inputStream: InputStream? = null
        try {
            inputStream = MediaFileManager.INSTANCE.openUriStream(uri, PlannerApp.app)
        } catch (exception2: Exception) {
        }
        if (inputStream != null) {
            var fileOutputStream: FileOutputStream? = null
            try {
                fileOutputStream = FileOutputStream(feedFile)
                val buff = ByteArray(1024)
                var read: Int
                // Copies 1024 bytes at a time until read returns 0 or -1, so a 2500-byte source is
                // written as 1024, 1024 and 452 bytes.
                while ((inputStream.read(buff).also { read = it }) > 0) {
                    fileOutputStream.write(buff, 0, read)
                }
                fileOutputStream.flush()
                fileOutputStream.close()
                inputStream.close()
            } catch (exception: Exception) {
                exception.printStackTrace()
                result = null
                // The streams are closed again because the close calls above may not have run, and
                // errors here are ignored.
                try { fileOutputStream?.close() } catch (e: Exception) { }
                try { inputStream.close() } catch (e: Exception) { }
            }
        } else {
            result = null
        }

        if (result != null) {

            val type = if (repostModel.hasCaption()) Post.MediaType.VIDEO else Post.MediaType.PHOTO

            val post = Post(account.id, result.absolutePath, repostModel.videoUrl, type)
            post.setPostState(Post.PostState.SYNCED_FROM_INSTAGRAM)
            return post

        } else return null
    }

    /**
     * Keeps input order with one entry per media item, each holding the account id, the media id,
     * an epoch-millis time and a synced Post.
     */
    fun buildInstagramPosts(account: SocialAccount, medias: List<MediaResponse.MediaData>): List<InstagramPosts> {
        val activePosts: MutableList<InstagramPosts> = ArrayList()

        for (data in medias) {
            val type = Post.parseMediaType(data.mediaType)
            val post = Post(account.id, data.mediaUrl, data.caption, type)
            post.setPostState(Post.PostState.SYNCED_FROM_INSTAGRAM)
            // Timestamps parse as UTC. Because parse may stop before the end of the text,
            // characters after the seconds are ignored, and a failed parse falls back to the
            // current time.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            var time: Long
            try {
                val date = sdf.parse(data.timestamp)
                time = date.time
            } catch (t: Exception) {
                time = System.currentTimeMillis()
            }
            val media = InstagramPosts(account.id, data.id, time, post)
            activePosts.add(media)
        }

        return activePosts
    }
    /**
     * Blocks on execute(), so it belongs off the main thread, and children get localId 0, 1, 2 by
     * position. Exceptions, an unsuccessful response or a null body yield the posts collected so
     * far, which is empty unless an exception interrupts the loop.
     */
    fun loadChildrenPosts(mediaId: String, accessToken: String, account: SocialAccount): List<Post> {
        val childrenPosts: MutableList<Post> = ArrayList()
        try {
            val response = InstagramApiClient.ApiService.getService().getMediaChildren(mediaId, accessToken).execute()
            if (response.isSuccessful) {
                val children = response.body() ?: return childrenPosts
                var id = 0
                for (data in children.data) {

                    val type = Post.parseMediaType(data.mediaType)
                    val post = Post(account.id, data.mediaUrl, data.caption, type)
                    post.localId = id.toLong()
                    post.setPostState(Post.PostState.SYNCED_FROM_INSTAGRAM)
                    childrenPosts.add(post)
                    id++
                }
            }
        } catch (e: Exception) {
        }
        return childrenPosts
    }

    // Feed type ordinals: 0 holds a Post, 1 a ScheduledPost, 2 InstagramPosts.
    fun getFeedPostImagePaths(feedPost: FeedPost<*>): List<String> {
        val imagePaths: MutableList<String> = ArrayList()
        // Instagram media gives its display URL, a scheduled post gives one URL per media item,
        // and a Post gives its own URL or its carousel children's URLs. Any other ordinal gives an
        // empty list.
        when (feedPost.type.ordinal) {

            2 -> {
                imagePaths.add((feedPost.data as InstagramPosts).postInfo.displayUrl)
            }
            1 -> {
                for (media in (feedPost.data as ScheduledPost).media) {
                    // Images give url and other items give thumbnailUrl, while a missing thumbnail
                    // adds an empty string, keeping one entry per item.
                    imagePaths.add(if (media.isImage) media.url else media.thumbnailUrl ?: "")
                }
            }
            0 -> {
                val post = feedPost.data as Post
                // Media type ordinals 0 and 1 add one URL and 2 adds each carousel child's URL,
                // while null or any other ordinal adds nothing.
                when (post.mediaType?.ordinal) {
                    0, 1 -> {
                        imagePaths.add(post.mediaUrl)
                    }
                    2 -> {
                        for (child in post.carouselItems) {
                            imagePaths.add(child.mediaUrl)
                        }
                    }
                }
            }
        }

        return imagePaths
    }

    /**
     * Any ordinal other than 0 and 1 is cast to InstagramPosts, which throws ClassCastException if
     * the data is another type, and the type helper below works the same way.
     */
    fun getFeedPostState(feedPost: FeedPost<*>): Post.PostState = when (feedPost.type.ordinal) {
        0 -> (feedPost.data as Post).postState
        1 -> (feedPost.data as ScheduledPost).state
        else -> (feedPost.data as InstagramPosts).postInfo.postState
    }

    fun getFeedPostType(feedPost: FeedPost<*>): Post.MediaType = when (feedPost.type.ordinal) {
        0 -> (feedPost.data as Post).mediaType
        1 -> (feedPost.data as ScheduledPost).mediaType
        else -> (feedPost.data as InstagramPosts).postInfo.mediaType
    }

    /**
     * Instagram media has no scheduled time, so ordinal 2 yields null, and ordinals other than 0
     * and 2 are read as a ScheduledPost.
     */
    fun getFeedPostTime(feedPost: FeedPost<*>): Long? = when (feedPost.type.ordinal) {
        0 -> (feedPost.data as Post).scheduledTime
        2 -> null
        else -> (feedPost.data as ScheduledPost).scheduledMillis
    }
    /**
     * An unknown account reports onError(null) and sends nothing. Otherwise the caller's object is
     * marked POSTED with no follow-up action before the async update, so it stays changed even if
     * the call fails.
     */
    fun publishScheduledPost(
        scheduledPost: ScheduledPost,
        context: Context,
        fromNotification: Boolean,
        callback: ResultListener<ScheduledPost>
    ) {
        val account = AccountManager.getAccountById(scheduledPost.accountId) ?: run {
            callback.onError(null)
            return
        }
        scheduledPost.postState = "POSTED"
        scheduledPost.actionAfterPost = "NONE"

        val call = ApiClient.INSTANCE.getPostApi().updatePost(PostService.PostRequestMapper.INSTANCE.toRequest(scheduledPost))
        call.enqueue(PublishCallback(callback, context, fromNotification, account))
    }



    /**
     * Deletion is an update that sets the state to DELETED on the caller's object, which keeps
     * that state whether or not the call succeeds.
     */
    fun deleteScheduledPost(scheduledPost: ScheduledPost, callback: ResultListener<ScheduledPost>) {
        scheduledPost.postState = "DELETED"
        val call = ApiClient.INSTANCE.getPostApi().updatePost(PostService.PostRequestMapper.INSTANCE.toRequest(scheduledPost))
        call.enqueue(DeleteCallback(callback, scheduledPost))
    }

    /**
     * Subscribers get an empty string, and PublishCallback appends the same text to the copied
     * caption.
     */
    fun getCaptionPromotionText(): String =
        if (AccountManager.isSubscribed()) "" else AppConfig.getString("captionPromotionText")

    internal class DeleteCallback(
        private val callback: ResultListener<ScheduledPost>,
        private val scheduledPost: ScheduledPost
    ) : Callback<ScheduledPost> {
        override fun onResponse(
            call: Call<ScheduledPost>,
            response: Response<ScheduledPost>
        ) {
            if (response.isSuccessful && response.body() != null) {
                // Only a post that was not yet due gives back one from the monthly count, judged
                // from the object passed in rather than the response.
                if (!scheduledPost.isDue) {
                    ScheduleManager.INSTANCE.addToMonthlyCount(-1)
                }
                callback.onResult(response.body()!!)
            } else {
                // A successful response with no body also ends here, with a bare Throwable.
                callback.onError(Throwable())
            }
        }

        override fun onFailure(call: Call<ScheduledPost>, t: Throwable) {
            callback.onError(t)
        }
    }
    internal class PublishCallback(
        private val callback: ResultListener<ScheduledPost>,
        private val context: Context,
        private val fromNotification: Boolean,
        private val account: SocialAccount
    ) : Callback<ScheduledPost> {
        // Copies the caption to the clipboard, then finishes publishing in the background.
        override fun onResponse(
            call: Call<ScheduledPost>,
            response: Response<ScheduledPost>
        ) {
            // Only a successful response with a body proceeds, and everything else, including an
            // empty body, reaches onError below with a bare Throwable.
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    val scheduledPost = body
                    copyToClipboard(
                        (scheduledPost.caption ?: "") + (if (AccountManager.isSubscribed()) "" else AppConfig.getString(
                            "captionPromotionText"
                        )),
                        context
                    )
                    // Returning here skips the error call after a successful hand-off.
                    runInBackground(PublishSuccessTask(this, scheduledPost), true)
                    return
                }
            }
            callback.onError(Throwable())
        }

        override fun onFailure(
            call: Call<ScheduledPost>,
            t: Throwable
        ) {
            callback.onError(t)
        }

        internal class PublishSuccessTask(
            private val outer: PublishCallback,
            private val scheduledPost: ScheduledPost
        ) : Runnable {
            /**
             * Runs off the main thread: it queues the post, logs post_published with source set
             * only for notification publishes, then posts the follow-up to the main thread.
             */
            override fun run() {
                MediaFileManager.INSTANCE.enqueueScheduledPost(scheduledPost, outer.context)
                val postType = scheduledPost.mediaType.name
                Firebase.analytics
                    .logEvent("post_published", Bundle().apply {
                        putString("post_type", postType)
                        if (outer.fromNotification) {
                            putString("source", "notification")
                        }
                        putString("feed_type", "post")
                    })
                runOnMainThread(ShareAfterPublishTask(this))
            }

            internal class ShareAfterPublishTask(
                private val outer: PublishSuccessTask
            ) : Runnable {
                override fun run() {
                    // The listener hears of success before the target app opens.
                    outer.outer.callback.onResult(outer.scheduledPost)
                    var context = outer.outer.context
                    // Account type ordinal 2 publishes to Twitter; every other type opens Instagram.
                    if (outer.outer.account.type.ordinal != 2) {
                        AndroidUtils.openInstagram(context)
                    } else {
                        // If opening the Twitter package throws, the Twitter website is opened
                        // with a view intent instead.
                        try {
                            AndroidUtils.openPackage("com.twitter.android", context)
                        } catch (e: Exception) {
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://twitter.com")
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
