/*
 * Builds the planner's feed lists for one account from two local stores, and refreshes one of
 * those stores from the remote API. refresh downloads the account's items and replaces the rows
 * held by scheduledPostDao. fetchPosts reads postDao and scheduledPostDao, filters rows by due
 * status and post state, wraps each row in a FeedPost tagged with its source, and sorts by
 * scheduled time for some filters. fetchPosts reads only local data, so its lists reflect the last
 * successful refresh.
 */
package app.feed.planner

import app.api.ApiClient
import app.data.dao.DraftDao
import app.data.dao.PostDao
import app.data.model.PostResponse
import app.data.model.ScheduledPost
import app.data.model.SocialAccount
import app.feed.home.FilterOption.PostFilter
import app.feed.post.FeedPost
import app.feed.post.FeedPost.FeedPostType
import java.io.IOException

/** Data source for the feed planner, backed by the API client and local database. */
class ZenroRenRepository(val account: SocialAccount, val postDao: PostDao, val scheduledPostDao: DraftDao): PostSource {
    /** Download the account's scheduled posts from the API and save them to the local database. */
    override fun refresh() {
        // Only IOException is caught; it is printed and the stored rows stay as they were. Any
        // other exception reaches the caller.
        try {
            // execute() hands back the response itself, so the calling thread waits until the
            // request finishes.
            val resp = ApiClient.INSTANCE.postApi.getAllPosts(account.id).execute()

            // An unsuccessful status or a null body leaves local data untouched, because deletion
            // happens only after a usable response.
            if (resp.isSuccessful && resp.body() != null) {
                // Replace the account's stored scheduled posts with the downloaded ones
                scheduledPostDao.deleteDraftsByAccount(account.id)
                // Items are saved one at a time after the delete, so an empty body list leaves the
                // account with no stored rows.
                resp.body()?.forEach { scheduledPostDao.save(it) }
            }
        } catch (e: IOException) { e.printStackTrace() }
    }

    /**
     * Fetches a list of posts based on the given filter type.
     * @param filterType The filter type to determine the posts to fetch.
     * @return A list of posts matching the filter type.
     */
    override fun fetchPosts(filterType: PostFilter): List<FeedPost<*>> {
        val result = when (filterType) {
            // error() throws IllegalStateException, so callers must pass a specific filter rather
            // than ALL.
            PostFilter.ALL -> error("Invalid filter type: ALL")
            PostFilter.SCHEDULED -> {
                // Keeps posts that have a scheduled time that has not come yet.
                val posts = postDao.findPostsByAccount(account.id)
                    .filter { it.hasScheduledTime() && !it.isDue() }
                    .map { FeedPost(FeedPostType.POST, it) }
                // Keeps drafts that are still in the SCHEDULED state and not yet due.
                val drafts = scheduledPostDao.getDraftsByAccount(account.id)
                    .filter { !it.isDue() && it.state == ScheduledPost.PostState.SCHEDULED }
                    .map { FeedPost(FeedPostType.SCHEDULED_POST, it) }
                // The merged list sorts ascending, earliest first, and a null time counts as 0.
                // For example, times 500, null and 200 come out as null, 200, 500.
                posts.toMutableList<FeedPost<*>>()
                    .apply { addAll(drafts) }
                    .sortedWith { o1, o2 ->
                        val scheduledTime1 = when (o1.type) {
                            // The time field is chosen by the item's FeedPostType; any other type
                            // yields null.
                            FeedPostType.POST -> (o1.data as ScheduledPost).scheduledTime
                            FeedPostType.SCHEDULED_POST -> (o1.data as PostResponse).scheduledMillis
                            else -> null
                        }
                        val scheduledTime2 = when (o2.type) {
                            FeedPostType.POST -> (o2.data as ScheduledPost).scheduledTime
                            FeedPostType.SCHEDULED_POST -> (o2.data as PostResponse).scheduledMillis
                            else -> null
                        }
                        (scheduledTime1 ?: 0).compareTo(scheduledTime2 ?: 0)
                    }
            }
            // Missed means past due but still SCHEDULED. These sort oldest first, using the same
            // null-as-0 rule.
            PostFilter.MISSED -> {
                scheduledPostDao.getDraftsByAccount(account.id)
                    .filter { it.isDue() && it.state == ScheduledPost.PostState.SCHEDULED }
                    .map { FeedPost(FeedPostType.SCHEDULED_POST, it) }
                    .sortedWith { o1, o2 ->
                        val scheduledTime1 = when (o1.type) {
                            FeedPostType.POST -> (o1.data as ScheduledPost).scheduledTime
                            FeedPostType.SCHEDULED_POST -> (o1.data as PostResponse).scheduledMillis
                            else -> null
                        }
                        val scheduledTime2 = when (o2.type) {
                            FeedPostType.POST -> (o2.data as ScheduledPost).scheduledTime
                            FeedPostType.SCHEDULED_POST -> (o2.data as PostResponse).scheduledMillis
                            else -> null
                        }
                        (scheduledTime1 ?: 0).compareTo(scheduledTime2 ?: 0)
                    }
            }
            // Posts in the ADDED state keep the DAO's order, because no sort is applied.
            PostFilter.DRAFTS -> {
                postDao.findPostsByAccount(account.id)
                    .filter { it.postState == ScheduledPost.PostState.ADDED }
                    .map { FeedPost(FeedPostType.POST, it) }
            }
            PostFilter.POSTED -> {
                scheduledPostDao.getDraftsByAccount(account.id)
                    .filter { it.state == ScheduledPost.PostState.POSTED }
                    .map { FeedPost(FeedPostType.SCHEDULED_POST, it) }
                    .sortedWith { o1, o2 ->
                        val scheduledTime2 = when (o1.type) {
                            FeedPostType.POST -> (o1.data as ScheduledPost).scheduledTime
                            FeedPostType.SCHEDULED_POST -> (o1.data as PostResponse).scheduledMillis
                            else -> null
                        }
                        val scheduledTime1 = when (o2.type) {
                            FeedPostType.POST -> (o2.data as ScheduledPost).scheduledTime
                            FeedPostType.SCHEDULED_POST -> (o2.data as PostResponse).scheduledMillis
                            else -> null
                        }
                        (scheduledTime1 ?: 0).compareTo(scheduledTime2 ?: 0)
                    }
            }
        }

        // toList returns a copy, so callers never hold the list built inside the when.
        return result.toList()
    }
}
