/*
 * Builds the feed list for one account under a chosen filter, and refreshes the local stores that
 * list is read from. fetchPosts only reads from the three DAOs, wraps each row in a FeedPost
 * tagged with its source, and orders the result with the comparators at the bottom, which all rank
 * by the time that getTime pulls out of each wrapped row. refresh writes to those same stores: it
 * calls fetchInstagramMedia, which chooses the Instagram or Graph endpoint by account type, and
 * then replaces this account's rows in the draft store with the server's post list. Anything
 * stored by refresh is only seen by a later fetchPosts call.
 */
package app.feed.planner

import android.os.Bundle
import app.core.AppConfig
import app.account.GraphApiHolder
import app.api.ApiClient
import app.data.dao.DraftDao
import app.data.dao.HashtagDao
import app.data.dao.PostDao
import app.data.model.ScheduledPost as Post
import app.data.model.PostDraft
import app.data.model.PostResponse as ScheduledPost
import com.facebook.AccessToken
import app.data.model.SocialAccount
import app.feed.home.FilterOption
import app.feed.post.FeedPost
import app.zenroren.pages.PostRepository
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray

class FeedPostLoader(
    private val account: SocialAccount,
    private val postDao: PostDao,
    private val scheduledPostDao: DraftDao,
    private val instagramPostDao: HashtagDao
) : PostSource {

    /**
     * Each branch yields a read-only list, and the final toMutableList copies it so every filter
     * returns the same list type.
     */
    override fun fetchPosts(filterType: FilterOption.PostFilter): List<FeedPost<*>> {
        return when (filterType) {
            FilterOption.PostFilter.ALL -> {
                val posts = postDao.findPostsByAccount(account.id)
                val scheduledPosts = scheduledPostDao.getDraftsByAccount(account.id).filter { it.state == Post.PostState.SCHEDULED }
                val instagramPosts = instagramPostDao.findByName(account.id)

                val firstSectionScheduled = ArrayList<Post>()
                val firstSection = ArrayList<FeedPost<*>>()
                val lastSection = ArrayList<FeedPost<*>>()
                for (post in posts) {
                    // Posts with a null postState are skipped, so they never show up under ALL.
                    val state = post.postState ?: continue
                    when (state) {
                        Post.PostState.SCHEDULED, Post.PostState.ADDED -> {
                            // A scheduled or added post whose upload status is NONE goes into a
                            // separate group that is placed first and is never sorted; all others
                            // go into the sorted group.
                            if (post.uploadStatus == Post.UploadStatus.NONE) {
                                firstSectionScheduled.add(post)
                            } else {
                                firstSection.add(FeedPost(FeedPost.FeedPostType.POST, post))
                            }
                        }

                        // Posted rows from postDao are left out of ALL; only POSTED shows posted
                        // entries, and it reads them from the draft store.
                        Post.PostState.POSTED -> {
                            // do nothing.
                        }

                        Post.PostState.FAILED -> {
                            firstSection.add(FeedPost(FeedPost.FeedPostType.POST, post))
                        }

                        else -> {}
                    }
                }
                firstSection.addAll(scheduledPosts.map { FeedPost(FeedPost.FeedPostType.SCHEDULED_POST, it) })
                val sortedSection = firstSection.sortedWith(FeedPostComparator())

                lastSection.addAll(firstSectionScheduled.map { FeedPost(FeedPost.FeedPostType.POST, it) })
                // The final order is the unsorted NONE-upload posts, then the sorted group
                // reversed, then Instagram rows in the order the DAO returned them.
                lastSection.addAll(sortedSection.reversed())
                lastSection.addAll(instagramPosts.map { FeedPost(FeedPost.FeedPostType.INSTAGRAM_POST, it) })
                lastSection
            }

            FilterOption.PostFilter.SCHEDULED -> {
                // Only posts with a scheduled time that is not yet due are kept, and drafts must
                // also be in the SCHEDULED state.
                val posts = postDao.findPostsByAccount(account.id).filter { it.hasScheduledTime() && !it.isDue }.map { FeedPost(FeedPost.FeedPostType.POST, it) }
                val scheduledPosts = scheduledPostDao.getDraftsByAccount(account.id).filter { !it.isDue && it.state == Post.PostState.SCHEDULED }.map { FeedPost(FeedPost.FeedPostType.SCHEDULED_POST, it) }
                (posts + scheduledPosts).sortedWith(ScheduledTimeComparator())
            }

            FilterOption.PostFilter.MISSED -> {
                val posts = postDao.findPostsByAccount(account.id).filter { it.hasScheduledTime() && it.isDue }.map { FeedPost(FeedPost.FeedPostType.POST, it) }
                val scheduledPosts = scheduledPostDao.getDraftsByAccount(account.id).filter { it.isDue && it.state == Post.PostState.SCHEDULED }.map { FeedPost(FeedPost.FeedPostType.SCHEDULED_POST, it) }
                (posts + scheduledPosts).sortedWith(PostTimeComparator()).reversed()
            }

            FilterOption.PostFilter.DRAFTS -> postDao.findPostsByAccount(account.id).filter { it.postState == Post.PostState.ADDED }.map { FeedPost(FeedPost.FeedPostType.POST, it) }
            FilterOption.PostFilter.POSTED -> scheduledPostDao.getDraftsByAccount(account.id)
                .filter { it.state == Post.PostState.POSTED }
                .map { FeedPost(FeedPost.FeedPostType.SCHEDULED_POST, it) }
                .sortedWith(PostTimeDescComparator())
        }.toMutableList()
    }

    companion object {
        /**
         * The cast depends on the type tag matching the data, so a POST wrapping anything other
         * than Post throws ClassCastException; Instagram entries always return 0, which puts them
         * first in ascending order.
         */
        private fun FeedPost<*>.getTime(): Long {
            return when (type) {
                FeedPost.FeedPostType.POST -> (data as Post).scheduledTime
                FeedPost.FeedPostType.SCHEDULED_POST -> (data as ScheduledPost).scheduledMillis
                FeedPost.FeedPostType.INSTAGRAM_POST -> 0L
            }
        }
    }

    @Throws(FetchException::class, SyncException::class)
    override fun refresh() {
        try {
            // A null result returns before the posts API is called, so neither store is changed.
            val instagramPosts = fetchInstagramMedia(account) ?: return
            val response = ApiClient.INSTANCE.postApi.getAllPosts(account.id).execute()

            // Fetched rows are inserted before the stored rows are read back, so the read includes
            // them, and removeAll then strips them out again, leaving only the stale rows.
            instagramPosts.forEach { instagramPostDao.insert(it) }
            // Stored posts missing from the fetched list (by equality) that were not imported
            // manually are deleted; manual imports are never touched here.
            val deletedPosts = instagramPostDao.findByName(account.id).toMutableList().apply {
                removeAll(instagramPosts)
            }.filter { !it.manualImport }
            deletedPosts.forEach { instagramPostDao.delete(it) }

            if (response.isSuccessful && response.body() != null) {
                // This account's drafts are replaced as a whole, but only on a successful response
                // with a body; a failed response keeps the existing rows.
                scheduledPostDao.deleteDraftsByAccount(account.id)
                response.body()?.forEach { scheduledPostDao.save(it) }
            }
        } catch (e: IOException) {
            // An IOException from either network call is printed and swallowed, and any writes
            // already made stay in place.
            e.printStackTrace()
        }
    }

    @Throws(FetchException::class, SyncException::class)
    fun fetchInstagramMedia(account: SocialAccount): List<PostDraft>? {
        // Account types other than Instagram and Facebook return an empty list rather than null,
        // so refresh goes on and deletes every stored non-manual row for that account.
        return when (account.type) {
            SocialAccount.AccountType.INSTAGRAM -> {
                val response = app.instagram.api.ApiClient.ApiService.service.getUserMedia(account.accessToken!!).execute()

                // The response code is logged before any check, including for codes that throw or
                // return null.
                Firebase.analytics.logEvent("ig_get_media_code", Bundle().also { it.putString("code", response.code().toString()) })

                // Response codes that require a new login; 400 and 401 unless remote config lists others.
                val reAuthCodes = ArrayList<Int>()
                val reAuthCodesJson = AppConfig.getString("igGetMediaReAuthCodes")
                if (reAuthCodesJson.isEmpty()) {
                    reAuthCodes.addAll(listOf(400, 401))
                } else {
                    // A config value such as "[400,403]" yields exactly those codes, while
                    // "[400,\"x\"]" adds 400 and then fails on getInt, so the list is cleared and
                    // reset to the defaults.
                    try {
                        val array = JSONArray(reAuthCodesJson)
                        for (i in 0 until array.length()) {
                            reAuthCodes.add(array.getInt(i))
                        }
                    } catch (e: Exception) {
                        reAuthCodes.clear()
                        reAuthCodes.addAll(listOf(400, 401))
                    }
                }
                // This check runs before the success check, so a 2xx code listed in the config
                // also throws FetchException.
                if (reAuthCodes.contains(response.code())) {
                    throw FetchException()
                }

                // Any other failing code, or a missing body, returns null, which makes refresh
                // stop early.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        PostRepository.buildInstagramPosts(account, body.data)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }

            SocialAccount.AccountType.FACEBOOK -> {
                // An inactive SDK token throws FetchException, while a missing or expired one
                // throws SyncException; the account's own token, not the SDK one, is what is sent.
                if (!AccessToken.isCurrentAccessTokenActive()) {
                    throw FetchException()
                }

                val accessToken = AccessToken.getCurrentAccessToken()
                if (accessToken == null || Date().after(accessToken.expires)) {
                    throw SyncException()
                }

                val response = GraphApiHolder.INSTANCE.graphApi.getMedia(account.id, account.accessToken!!).execute()

                Firebase.analytics.logEvent("ig_get_media_code", Bundle().also { it.putString("code", response.code().toString()) })

                if (response.isSuccessful) {
                    // A null body or null data returns null rather than an empty list.
                    val igPosts = response.body()?.data ?: return null

                    igPosts.map { post ->
                        val mediaType = Post.parseMediaType(post.mediaType)
                        val preview = Post(account.id, post.mediaUrl, post.caption, mediaType).apply {
                            postState = Post.PostState.SYNCED_FROM_INSTAGRAM
                        }

                        // Child media become carousel items with the same synced state; a post
                        // with no children gets an empty list.
                        val carouselItems = post.children?.data?.map { item ->
                            Post(account.id, item.mediaUrl, item.caption, Post.parseMediaType(item.mediaType)).apply {
                                postState = Post.PostState.SYNCED_FROM_INSTAGRAM
                            }
                        } ?: emptyList()
                        preview.setCarouselItems(carouselItems)

                        val timeStamp = post.timestamp
                        // The pattern has no fraction or offset, but parse reads only the leading
                        // text, so a timestamp with a trailing "+0000" still parses as UTC; a
                        // missing or malformed timestamp falls back to the current time.
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                        val postDate = try {
                            dateFormat.parse(timeStamp)!!.time
                        } catch (ignored: Exception) {
                            System.currentTimeMillis()
                        }

                        PostDraft(account.id, post.igId, postDate, preview)
                    }
                } else {
                    null
                }
            }

            else -> emptyList()
        }
    }

    /**
     * The generic T is cast to FeedPost, so sorting anything else throws; this sorts by time in
     * ascending order.
     */
    class ScheduledTimeComparator<T> : Comparator<T> {
        override fun compare(p1: T, p2: T): Int {
            val t1 = (p1 as FeedPost<*>).getTime()
            val t2 = (p2 as FeedPost<*>).getTime()
            return t1.compareTo(t2)
        }
    }

    /**
     * This uses the same ascending rule as ScheduledTimeComparator; MISSED reverses its result to
     * show the newest first.
     */
    class PostTimeComparator<T> : Comparator<T> {
        override fun compare(p1: T, p2: T): Int {
            val t1 = (p1 as FeedPost<*>).getTime()
            val t2 = (p2 as FeedPost<*>).getTime()
            return t1.compareTo(t2)
        }
    }

    /**
     * The operands are swapped, so the latest time comes first.
     */
    class PostTimeDescComparator<T> : Comparator<T> {
        override fun compare(p1: T, p2: T): Int {
            val t1 = (p1 as FeedPost<*>).getTime()
            val t2 = (p2 as FeedPost<*>).getTime()
            return t2.compareTo(t1)
        }
    }
}
