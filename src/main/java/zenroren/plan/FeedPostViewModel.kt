/*
 * Loads and edits one social account's planner feed through a PostSource that createRepository
 * builds fresh for each call. Database and network work is submitted to the shared write executor,
 * and results come back through postValue. Edits to the in-memory list change the current
 * feedPosts list in place on the calling thread. refreshFeed registers the model on the default
 * EventBus, so upload-state and refresh-post events reload the list with the current filter until
 * onCleared unregisters it. refreshFeed may also start an Instagram or Facebook account refresh,
 * and a Twitter token check that posts accountError.
 */
package zenroren.plan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.AccountManager
import app.account2.AccountRefreshCallback
import app.account2.AccountUtils
import app.account2.FacebookAccountMeta
import app.account2.FbRefreshCallback
import app.account2.InstagramAccountMeta
import app.data.dao.AndroidUtils
import app.data.dao.DraftDao
import app.data.dao.PostDao
import app.data.model.PostDraft as InstagramPosts
import app.data.model.ScheduledPost as Post
import app.data.model.PostResponse as ScheduledPost
import app.data.model.SocialAccount
import app.model.PostAccount
import app.model.PostHolder
import app.api.ApiClient
import app.zenroren.network.models.RefreshFbAccountBody
import app.zenroren.pages.CarouselPostBuilder
import app.zenroren.pages.DeliverPostRunnable
import app.zenroren.pages.PostImageResolver
import app.zenroren.pages.ResultListener
import app.zenroren.pages.ThreadUtils
import app.feed.home.FilterOption
import app.feed.planner.FeedPostLoader
import app.feed.planner.FetchException
import app.feed.planner.PostSource
import app.feed.planner.SyncException
import app.feed.post.FeedPost
import app.feed.post.FeedPost.FeedPostType
import com.facebook.AccessToken
import com.dalnera.zenroren.db.AppDb
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/**
 * Holds the feed for one account. Database work runs on AppDb.writeExecutor, and results reach
 * the LiveData through postValue.
 */
open class FeedPostViewModel : ViewModel() {
    /**
     * swapPosts, updatePost, insertPost and deletePost cast this value to MutableList and change
     * it in place, so the list the PostSource returns has to allow changes.
     */
    @JvmField val feedPosts = MutableLiveData<List<FeedPost<*>>>()
    val isLoading = MutableLiveData(false)
    val filterLiveData = MutableLiveData(FilterOption.PostFilter.ALL)
    val executor: ExecutorService = AppDb.writeExecutor
    val accountError = MutableLiveData(false)
    val networkError = MutableLiveData(false)
    @JvmField val refreshing = MutableLiveData(false)

    /**
     * Each lazy resolves its DAO from the app database once, on first access, which can happen on
     * the executor thread.
     */
    val postDaoLazy = lazy(PostRepoProvider)

    val scheduleDaoLazy = lazy(ScheduleDaoProvider)

    /**
     * Holds the DAO from PostDaoProvider, which deletePost and PostSaveTask use for every FeedPost
     * type past the first two.
     */
    val instagramDaoLazy = lazy(PostDaoProvider)

    val postDao: PostDao
        get() = postDaoLazy.value

    val scheduleDao: DraftDao
        get() = scheduleDaoLazy.value

    fun refreshFeed(account: SocialAccount, sync: Boolean = true) {
        // The guard is needed because EventBus throws if the same subscriber registers twice, and
        // refreshFeed can run many times.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        isLoading.postValue(true)

        executor.submit(Runnable {

            val repository: PostSource = createRepository(account)
            val filter = defaultFilterType
            // The filter is posted alongside the fetch so the UI shows which filter the coming
            // list was built with.
            filterLiveData.postValue(filter)
            isLoading.postValue(true)
            feedPosts.postValue(repository.fetchPosts(filter))
            isLoading.postValue(false)

            if (sync) {

                // The stored posts are already visible at this point. The sync then refetches so
                // the list reflects the refreshed data, and refreshing covers only this phase.
                // SyncException maps to networkError and FetchException maps to accountError.
                refreshing.postValue(true)
                try {
                    repository.refresh()
                    feedPosts.postValue(repository.fetchPosts(filter))
                } catch (e: SyncException) {
                    networkError.postValue(true)
                } catch (e: FetchException) {
                    accountError.postValue(true)
                }
                refreshing.postValue(false)

            }
            // Branches on the enum's declaration order, so reordering AccountType changes which
            // branch runs.
            when (account.type.ordinal) {

                // Instagram account
                0 -> {
                    val meta = account.parseMeta()
                    val tokenExpiry = (meta as InstagramAccountMeta).tokenExpiry
                    // A refresh starts only while the token is still valid and has 30 days or less
                    // left. Expiry in 10 days: 10 ≤ 30, so it refreshes. Expiry in 40 days:
                    // skipped. Already expired: skipped. The migrating flag is set before
                    // enqueueing, so other calls skip while it is set.
                    if (account.accessToken != null && !AccountUtils.migrating.get() && tokenExpiry > System.currentTimeMillis() && tokenExpiry - System.currentTimeMillis() <= TimeUnit.DAYS.toMillis(
                            30
                        )
                    ) {
                        AccountUtils.migrating.set(true)
                        ApiClient.INSTANCE.accountApi.refreshInstagramAccount(account.id.toString())
                            .enqueue(AccountRefreshCallback())
                    }
                }

                // Facebook account
                1 -> {
                    val key = "last_fb_refresh" + account.id
                    // With no stored time the default is -1, so the difference is huge and a
                    // refresh runs. If the last refresh was 20 hours ago, 20h < 24h, so it is
                    // skipped.
                    val lastRefresh = AndroidUtils.getPrefs().getLong(key, -1L)
                    if (System.currentTimeMillis() - lastRefresh >= TimeUnit.DAYS.toMillis(1) && !AccountUtils.deleting.get() && AccessToken.isCurrentAccessTokenActive()) {
                        AccountUtils.deleting.set(true)
                        val userToken = AccessToken.getCurrentAccessToken().token
                        val meta = account.parseMeta()
                        val pageId = (meta as FacebookAccountMeta).pageId
                        // A Facebook meta without a pageId throws here on the executor thread.
                        val body = RefreshFbAccountBody(userToken, pageId!!)
                        ApiClient.INSTANCE.accountApi
                            .refreshFacebookAccount(account.id, body)
                            .enqueue(FbRefreshCallback(account))
                    }
                }

            }
            // The check is a blocking execute and runs only for Twitter accounts. The account
            // counts as invalid only when a successful response body contains "Token Invalid",
            // ignoring case. Errors are printed and leave accountError unchanged.
            ThreadUtils.runInBackground({
                var invalid = false
                if (account.type == SocialAccount.AccountType.TWITTER) {
                    try {
                        val response = ApiClient.INSTANCE.accountApi
                            .isAccountTokenActive(AccountUtils.getAccountTypeName(account.type), account.id)
                            .execute()
                        if (response.isSuccessful) {
                            val body = response.body()
                            if (body != null) {
                                invalid = body.contains("Token Invalid", true)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (invalid) {
                    accountError.postValue(true)
                }
            }, true)

        })
    }

    /**
     * Open so a subclass can supply a different PostSource. Each call builds a new FeedPostLoader
     * over the three DAOs.
     */
    open fun createRepository(account: SocialAccount): PostSource {
        val postDao = postDao
        val scheduleDao = scheduleDao
        val instagramDao = instagramDaoLazy.value
        return FeedPostLoader(account, postDao, scheduleDao, instagramDao)
    }

    /**
     * Returns false when the list is null, either position is out of range, or either entry is not
     * a POST. The list is changed in place without setting feedPosts, so observers get no new
     * value.
     */
    fun swapPosts(position1: Int, position2: Int): Boolean {
        val feedPosts = feedPosts.value
        val oldFeedPost = feedPosts?.getOrNull(position1)
        val newFeedPost = feedPosts?.getOrNull(position2)

        if (oldFeedPost != null && newFeedPost != null && oldFeedPost.type == FeedPostType.POST && newFeedPost.type == FeedPostType.POST) {
            val oldItem = oldFeedPost.data as Post
            val newItem = newFeedPost.data as Post

            // Swap localId values
            val localId = oldItem.localId
            // The posts trade localIds as they trade places, so each list position keeps its id.
            // For example, id 5 at 0 and id 7 at 1 end with the moved posts holding 5 at 0 and 7
            // at 1.
            oldItem.localId = newItem.localId
            newItem.localId = localId

            // Swap posts in the list
            Collections.swap(this.feedPosts.value as MutableList<FeedPost<*>?>, position1, position2)

            // Update in database
            saveFeedPost(oldFeedPost)
            saveFeedPost(newFeedPost)
            return true
        }

        return false
    }

    private fun saveFeedPost(feedPost: FeedPost<*>, callback: ResultListener<Void?>? = null) {
        executor.submit(PostSaveTask(this, feedPost, callback))
    }

    /**
     * The entry is found by equals and replaced at the same index. The list is set even when
     * nothing matched, and the save is queued either way.
     */
    fun updatePost(feedPost: FeedPost<*>, callback: ResultListener<Void?>? = null) {
        val feedPosts = feedPosts.value as MutableList<FeedPost<*>>?
        val position = feedPosts?.indexOf(feedPost) ?: -1
        if (position != -1) {
            feedPosts!![position] = feedPost
        }
        // setValue must be called on the main thread, so updatePost must be too.
        this.feedPosts.value = feedPosts
        executor.submit(PostSaveTask(this, feedPost, callback))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostUploadStateChanged(postHolder: PostHolder) {
        // Only events for the current account reload the list. currentAccount!! throws if no
        // account is current.
        if (postHolder.post.accountId == AccountManager.getCurrentAccountId()) {
            val filter = filterLiveData.value ?: this@FeedPostViewModel.defaultFilterType
            loadPosts(filter, AccountManager.currentAccount!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshPost(postAccount: PostAccount) {
        val filter = filterLiveData.value ?: this@FeedPostViewModel.defaultFilterType
        loadPosts(filter, AccountManager.currentAccount!!)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Falls back to ALL until a filter is set. refreshFeed uses it, so a refresh keeps the filter
     * the user chose.
     */
    open val defaultFilterType: FilterOption.PostFilter
        get() = filterLiveData.value ?: FilterOption.PostFilter.ALL

    fun loadPosts(filter: FilterOption.PostFilter, account: SocialAccount) {
        // The filter is posted before the fetch, so it can reach observers before the matching
        // list does.
        filterLiveData.postValue(filter)
        executor.submit(Runnable {
            val repository: PostSource = createRepository(account)
            val postList = repository.fetchPosts(filter)
            feedPosts.postValue(postList)
        })
    }

    fun insertPost(post: Post) {
        executor.submit(Runnable {
            // The insert runs on the executor and returns the new row id. The post gets that id
            // before it is added to the list, so later updates and deletes use it.
            val id = postDao.insert(post)
            post.localId = id
            ThreadUtils.runOnMainThread({
                val currentFilter = filterLiveData.value
                // Under any filter other than ALL or DRAFTS, the list is left as it is. Otherwise
                // the post goes to the top.
                if (currentFilter == FilterOption.PostFilter.ALL || currentFilter == FilterOption.PostFilter.DRAFTS) {
                    val posts = feedPosts.value as MutableList<FeedPost<*>>?
                    posts?.add(0, FeedPost(FeedPostType.POST, post))
                    feedPosts.setValue(posts)
                }
            })
        })
    }

    fun deletePost(feedPost: FeedPost<*>) {
        // Returns early only when the list is null. An entry that is not in the list is still
        // deleted from the database.
        val idx = feedPosts.value?.indexOf(feedPost) ?: return
        val posts = feedPosts.value as MutableList<FeedPost<*>>?
        if (idx != -1) {
            posts?.removeAt(idx)
        }
        feedPosts.value = posts
        executor.submit(Runnable {
            // Post here is the alias for ScheduledPost and ScheduledPost is the alias for
            // PostResponse. The ordinal-to-DAO mapping matches PostSaveTask.
            when (feedPost.type.ordinal) {
                0 -> postDao.delete(feedPost.data as Post)
                1 -> scheduleDao.delete(feedPost.data as ScheduledPost)
                else -> instagramDaoLazy.value.delete(feedPost.data as InstagramPosts)
            }
        })
    }

    fun uploadPost(scheduledPost: Post, socialAccount: SocialAccount) {
        setLoading(true)
        val listener = object : ResultListener<Post> {
            override fun onResult(result: Post) {
                insertPost(result)
                setLoading(false)
            }

            override fun onError(error: Throwable) {
                setLoading(false)
            }
        }
        // Ordinals 0 and 1 go through PostImageResolver, 2 through CarouselPostBuilder, and 3
        // becomes a text-only post. For a null or any other mediaType nothing runs, and isLoading
        // stays true.
        when (scheduledPost.mediaType?.ordinal) {
            0, 1 -> ThreadUtils.runInBackground(
                PostImageResolver(scheduledPost, listener), true
            )

            2 -> ThreadUtils.runInBackground(
                CarouselPostBuilder(scheduledPost, socialAccount, listener), true
            )

            3 -> {
                // Builds a new TEXT post from the original's account id and caption, with an empty
                // string as the second argument.
                val tweetPost = Post(scheduledPost.accountId, "", scheduledPost.caption, Post.MediaType.TEXT)
                ThreadUtils.runOnMainThread(DeliverPostRunnable(listener, tweetPost))
            }

            else -> {}
        }
    }

    fun setLoading(loading: Boolean) {
        // Uses postValue, so the listener can call it from any thread.
        isLoading.postValue(loading)
    }
}
