/*
 * Shows the current account's posts, scheduled posts and drafts in a grid, and turns taps, drags
 * and results from other screens into calls on FeedPostViewModel. Data flows one way: the view
 * model's feedPosts LiveData is copied into the adapter by the observer set up in
 * observeViewModel, and edits flow back through insertPost, updatePost, deletePost and swapPosts.
 * onViewCreated has to run first, because it creates the adapter and the view model that every
 * other path uses. Activity results that arrive before the first list is loaded are held in
 * pendingResult and replayed once the list arrives. Adding a post updates a shared counter that
 * decides when an interstitial ad is shown.
 */
package app.feed.post

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.customListAdapter
import com.facebook.login.LoginManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.dalnera.zenroren.R
import com.dalnera.zenroren.ui.MainActivity
import com.dalnera.zenroren.view.EmptyStateView
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto
import app.account2.AccountManager
import app.core.AppConfig
import app.data.dao.AndroidUtils
import app.data.model.PostDraft as InstagramPosts
import app.data.model.ScheduledPost as Post
import app.data.model.PostResponse as ScheduledPost
import app.data.model.SocialAccount.AccountType as SocialAccountType
import app.data.model.UploadInfo
import app.dialog.AppDialogs
import app.dialog.SafeClickListener
import app.feed.home.FilterOption
import app.feed.home.HomeFragmentInteractor
import app.feed.home.TabListener
import app.zenroren.fragment.BaseFragment
import app.zenroren.helper.AddPostHelper
import app.zenroren.helper.ImportPostLauncher
import app.zenroren.model.FeedType
import app.zenroren.model.IntentResult
import app.zenroren.model.PostOption
import app.zenroren.model.PostSize
import app.zenroren.pages.DialogHelper
import app.zenroren.pages.ListenerCallbackTarget
import app.zenroren.pages.ScrapeRunnable
import app.zenroren.model.MediaItem
import com.dalnera.zenroren.ui.repost.RepostActivity
import app.zenroren.pages.ResultListener
import app.zenroren.pages.ThreadUtils
import app.zenroren.pages.MediaPickerKt.getMediaFromIntent
import app.zenroren.pages.MediaPickerKt.isPickResult
import com.google.android.gms.ads.interstitial.InterstitialAd
import zenroren.plan.FeedPostViewModel
import app.feed.post.PostOptionActions.handleOption
import zenroren.plan.StoreItemTask
import app.zenroren.reminders.NavigationListener
import app.zenroren.upload.PostUploader
import app.model.PostBase
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.math.ceil

/**
 * Serves as the adapter's click listener and as the tab listener of the parent home fragment, so
 * filter changes from the tabs arrive through setFilter and accountFilter.
 */
open class PostFeedFragment : BaseFragment(), PostFeedAdapter.PostClickListener, TabListener {

    /**
     * Set only in observeViewModel, so any use before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FeedPostViewModel
    private lateinit var postsFeedAdapter: PostFeedAdapter
    /**
     * Assigned in onAttach only when the host context implements NavigationListener; the feedPosts
     * observer calls it on every emission, so the host must implement it.
     */
    private lateinit var postsLoadedCallback: NavigationListener
    /**
     * Taken from parentFragment in onViewCreated, so this fragment must be nested in a fragment
     * that implements HomeFragmentInteractor or the cast throws.
     */
    private lateinit var homeFragmentInteractor: HomeFragmentInteractor
    private var pendingResult: IntentResult? = null // result that arrived before the posts were loaded

    @JvmField
    var adManager: InterstitialAd? = null

    /**
     * Built when the fragment is constructed, but its callbacks read postsFeedAdapter and
     * viewModel only while a drag runs, after onViewCreated has set both.
     */
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {

            // adapterPosition can be RecyclerView.NO_POSITION (-1) while an item is being laid out
            // or removed, so the range check keeps the list lookup in bounds and such holders get
            // no flags.
            val pos = viewHolder.adapterPosition
            val itemCount = postsFeedAdapter.itemCount
            val feedPost = if (pos in 0 until itemCount) postsFeedAdapter.items[pos] else null

            var movementFlags = 0


            // Only POST items get drag flags, in all four directions; scheduled posts, drafts and
            // unknown positions return 0 and cannot be picked up, and no swipe flags are ever set.
            if (feedPost != null) {
                if (feedPost.type == FeedPost.FeedPostType.POST) {
                    movementFlags = makeFlag(
                        ItemTouchHelper.ACTION_STATE_DRAG,
                        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END
                    )
                }
            }
            return movementFlags
        }

        // Moves the item one neighbour at a time, so the view model order always changes by
        // adjacent swaps.
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val from = viewHolder.adapterPosition
            val to = target.adapterPosition

            // Dragging forward from 2 to 5 swaps (2,3), (3,4), (4,5); dragging back from 5 to 2
            // swaps (5,4), (4,3), (3,2). When from equals to, neither loop runs and the move is
            // still reported.
            if (from < to) {
                for (pos in from until to) {
                    // Stops at the first swap the view model refuses and returns false, so the
                    // adapter is not told about a move.
                    if (!viewModel.swapPosts(pos, pos + 1)) {
                        return false
                    }
                }
            } else if (from >= to + 1) {
                for (pos in from downTo to + 1) {
                    if (!viewModel.swapPosts(pos, pos - 1)) {
                        return false
                    }
                }
            }

            // The adapter only animates the row here; its own item list is replaced from the view
            // model when clearView re-emits feedPosts.
            postsFeedAdapter.notifyItemMoved(from, to)
            return true
        }

        // Left empty because getMovementFlags never allows swiping, so no swipe can reach this
        // callback.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // Pull-to-refresh is switched off while a POST item is being dragged, so an
            // upward or downward drag is not taken as a refresh gesture. clearView
            // switches it back on.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled =
                    false
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            // Pull-to-refresh comes back on when the drag or the settle animation ends, pairing
            // with the switch-off in onSelectedChanged.
            swipeRefreshLayout.isEnabled = true
            // re-emit the current list so observers pick up the new order
            val feedPosts = viewModel.feedPosts
            // Assigning the same value still notifies observers, and the feedPosts observer then
            // clears the adapter items and refills them in the view model's order.
            feedPosts.value = feedPosts.value
        }
    })

    /**
     * Builds the option list for the tapped item by its type and shows it in a bottom sheet; the
     * chosen option is carried out by handleOption.
     */
    override fun onPostClick(feedPost: FeedPost<*>) {
        val context = requireContext()
        val options = when (feedPost.type) {
            FeedPost.FeedPostType.POST -> {
                val post = feedPost.data as Post
                val choices: MutableList<PostOption> = mutableListOf()
                // A POST that has uploadInfo offers only stop upload and delete, and skips every
                // other option.
                if (post.uploadInfo != null) {
                    choices.add(
                        PostOption(
                            PostOption.OptionType.STOP_UPLOAD,
                            context.getString(R.string.stop_upload),
                            true,
                            R.drawable.ic_error
                        )
                    )
                    choices.add(
                        PostOption(
                            PostOption.OptionType.DELETE,
                            context.getString(R.string.delete_post),
                            true,
                            R.drawable.ic_delete
                        )
                    )
                } else {
                    // Without upload info a PHOTO post gets seven options (edit, plan, publish
                    // now, split, save, copy, delete), a VIDEO five (no edit or split) and a TEXT
                    // post four (no edit, split or save).
                    val mediaType = post.mediaType
                    if (mediaType != Post.MediaType.VIDEO && mediaType != Post.MediaType.TEXT) {
                        choices.add(
                            PostOption(
                                PostOption.OptionType.EDIT,
                                context.getString(R.string.edit_post),
                                true,
                                R.drawable.ic_pencil
                            )
                        )
                    }
                    choices.add(
                        PostOption(
                            PostOption.OptionType.PLAN,
                            context.getString(R.string.plan_post),
                            true,
                            R.drawable.ic_clock_filled
                        )
                    )
                    choices.add(
                        PostOption(
                            PostOption.OptionType.PUBLISH_NOW,
                            context.getString(R.string.publish_now),
                            true,
                            R.drawable.ic_publish_now
                        )
                    )
                    if (post.mediaType != Post.MediaType.VIDEO && post.mediaType != Post.MediaType.TEXT) {
                        choices.add(
                            PostOption(
                                PostOption.OptionType.SPLIT,
                                context.getString(R.string.split_post),
                                true,
                                R.drawable.ic_grid
                            )
                        )
                    }
                    if (post.mediaType != Post.MediaType.TEXT) {
                        choices.add(
                            PostOption(
                                PostOption.OptionType.SAVE_TO_DEVICE,
                                context.getString(R.string.save_to_device),
                                true,
                                R.drawable.ic_download
                            )
                        )
                    }
                    choices.add(
                        PostOption(
                            PostOption.OptionType.COPY,
                            context.getString(R.string.make_a_copy),
                            true,
                            R.drawable.ic_copy
                        )
                    )
                    choices.add(
                        PostOption(
                            PostOption.OptionType.DELETE,
                            context.getString(R.string.delete_post),
                            true,
                            R.drawable.ic_delete
                        )
                    )
                }
                choices
            }

            // Scheduled posts always list edit, plan, publish now, save, copy and delete, and
            // split only for PHOTO. Edit is the one option built with false as its third argument.
            FeedPost.FeedPostType.SCHEDULED_POST -> {
                val scheduledPost = feedPost.data as ScheduledPost
                val options: MutableList<PostOption> = mutableListOf()
                options.add(
                    PostOption(
                        PostOption.OptionType.EDIT,
                        context.getString(R.string.edit_post),
                        false,
                        R.drawable.ic_pencil
                    )
                )
                options.add(
                    PostOption(
                        PostOption.OptionType.PLAN,
                        context.getString(R.string.plan_post),
                        true,
                        R.drawable.ic_clock_filled
                    )
                )
                options.add(
                    PostOption(
                        PostOption.OptionType.PUBLISH_NOW,
                        context.getString(R.string.publish_now),
                        true,
                        R.drawable.ic_publish_now
                    )
                )

                if (scheduledPost.mediaType == Post.MediaType.PHOTO) {
                    options.add(
                        PostOption(
                            PostOption.OptionType.SPLIT,
                            context.getString(R.string.split_post),
                            true,
                            R.drawable.ic_grid
                        )
                    )
                }

                options.add(
                    PostOption(
                        PostOption.OptionType.SAVE_TO_DEVICE,
                        context.getString(R.string.save_to_device),
                        true,
                        R.drawable.ic_download
                    )
                )
                options.add(
                    PostOption(
                        PostOption.OptionType.COPY,
                        context.getString(R.string.make_a_copy),
                        true,
                        R.drawable.ic_copy
                    )
                )
                options.add(
                    PostOption(
                        PostOption.OptionType.DELETE,
                        context.getString(R.string.delete_post),
                        true,
                        R.drawable.ic_delete
                    )
                )
                options
            }

            else -> {
                // Every other type is treated as an InstagramPosts draft; the cast throws if the
                // data has another class.
                val post = feedPost.data as InstagramPosts

                val draftOptions: MutableList<PostOption> = mutableListOf()
                // A manually imported draft can only be deleted; any other draft offers split
                // (PHOTO only), save and copy, and no delete.
                if (post.manualImport) {
                    draftOptions.add(
                        PostOption(
                            PostOption.OptionType.DELETE,
                            context.getString(R.string.delete_post),
                            true,
                            R.drawable.ic_delete
                        )
                    )
                } else {
                    if (post.postInfo.mediaType == Post.MediaType.PHOTO) {
                        draftOptions.add(
                            PostOption(
                                PostOption.OptionType.SPLIT,
                                context.getString(R.string.split_post),
                                true,
                                R.drawable.ic_grid
                            )
                        )
                    }
                    draftOptions.add(
                        PostOption(
                            PostOption.OptionType.SAVE_TO_DEVICE,
                            context.getString(R.string.save_to_device),
                            true,
                            R.drawable.ic_download
                        )
                    )
                    draftOptions.add(
                        PostOption(
                            PostOption.OptionType.COPY,
                            context.getString(R.string.make_a_copy),
                            true,
                            R.drawable.ic_copy
                        )
                    )
                }


                draftOptions
            }
        }

        // The sheet wraps its content; choosing a row runs handleOption first and then dismisses
        // the sheet.
        val builder = MaterialDialog(requireActivity(), BottomSheet(LayoutMode.WRAP_CONTENT))
        builder.customListAdapter(PostOptionAdapter(options) {
            handleOption(it.type, this@PostFeedFragment, feedPost, viewModel)
            builder.dismiss()
        })
        builder.show()
    }

    /**
     * Reloads the feed; the !! throws if no account is selected.
     */
    override fun showPlaceholder() {
        viewModel.refreshFeed(AccountManager.currentAccount!!)
    }

    /**
     * The order matters: the adapter must exist before observeViewModel, because the feedPosts
     * observer fills it, and homeFragmentInteractor must be set before it, because the filter
     * observer calls selectTab.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        homeFragmentInteractor = parentFragment as HomeFragmentInteractor
        postsFeedAdapter = PostFeedAdapter(this)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.postRecyclerView)
        // A 2 dp gap over 3 columns, matching the first three-column grid; the feedPosts observer
        // later swaps the layout manager for a 1- or 3-column grid.
        recyclerView.addItemDecoration(FilterSpacingDecoration(AndroidUtils.dpToPx(requireContext(), 2), 3))
        recyclerView.adapter = postsFeedAdapter
        recyclerView.layoutManager = GridLayoutManager(activity, 3)
        itemTouchHelper.attachToRecyclerView(recyclerView)
        observeViewModel()
        // Registered here and unregistered in onDestroyView, so EventBus events reach the adapter
        // only while the view exists.
        EventBus.getDefault().register(this)
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        // A pull gesture reloads the current account's feed; the refreshing LiveData then drives
        // the spinner through FeedObserver kind 2.
        swipeRefreshLayout.setOnRefreshListener {
            viewModel.refreshFeed(AccountManager.currentAccount!!)
        }
    }

    /**
     * Only POST items can be uploaded again; other types return at once with no dialog.
     */
    override fun onRetryUpload(feedPost: FeedPost<*>) {
        if (feedPost.type != FeedPost.FeedPostType.POST) return
        val post = feedPost.data as Post
        showProgressDialog(getString(R.string.scheduling_post_loading))
        PostUploader.INSTANCE.uploadInBackground(requireContext(), post, object : ResultListener<UploadInfo> {
            override fun onResult(result: UploadInfo) {
                dismissProgressDialog()
                // The upload result is stored on the post before updatePost, so the saved post
                // carries the new upload info.
                post.uploadInfo = result
                viewModel.updatePost(feedPost)
            }

            // A failed upload closes the progress dialog and shows a generic error; the post is
            // left as it was.
            override fun onError(error: Throwable) {
                dismissProgressDialog()
                showGenericError2()
            }
        })
    }

    /**
     * Sorts results by request code; the branches that do not return early fall through to
     * maybeShowRateUs at the end.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // While feedPosts has no value, the result is stored and replayed by the feedPosts
        // observer. Only the latest such result is kept, since a new one overwrites pendingResult.
        if (viewModel.feedPosts.value == null) {
            pendingResult = IntentResult(requestCode, resultCode, data)
            return
        }
        // A media pick switches to the home tab and the ALL filter before adding posts, so the new
        // posts land in the visible list.
        if (isPickResult(requestCode, resultCode, data)) {
            (activity as? MainActivity)?.goToHomeTab()
            setFilter(FilterOption.PostFilter.ALL)
            val mediaItems = getMediaFromIntent(data)
            if (mediaItems.isNotEmpty()) {
                // A pick with request code 222 counts as isAi and skips the 10-item limit; any
                // other pick of 11 or more items only shows the carousel-limit alert and adds
                // nothing.
                val isAi = requestCode == 222
                val account = AccountManager.currentAccount!!
                if (mediaItems.size > 10 && !isAi) {
                    DialogHelper.showAlert(
                        requireContext(),
                        getString(R.string.carousel_album_limit)
                    )
                } else {
                    // addPost runs in GlobalScope, so it is not cancelled when the fragment or its
                    // view goes away.
                    GlobalScope.launch {
                        addPost(mediaItems, account, isAi)
                    }
                }

            }
            // Scrolls to the top right away, without waiting for the new posts to be stored.
            requireView().findViewById<RecyclerView>(R.id.postRecyclerView).layoutManager?.scrollToPosition(
                0
            )
            return
        } else if (requestCode == 3333) {
            val filePath = data?.getStringExtra("file_path")
            val children = data?.getSerializableExtra("post_children") as? ArrayList<Post>
            val post = data?.getSerializableExtra("post") as? Post
            // Without a post in the result, nothing changes and rate-us is not shown.
            if (post == null) return

            // A single edited file replaces the post's media path; the old file is deleted only
            // after updatePost has been called with the new path, and a failed delete is ignored.
            if (filePath != null) {
                val oldFilePath = post.mediaUrl
                post.mediaUrl = filePath
                viewModel.updatePost(FeedPost(FeedPost.FeedPostType.POST, post))
                try {
                    File(oldFilePath).delete()
                } catch (e: Exception) {
                    // ignore failures
                }
            } else if (children != null) {
                // collect the files that are no longer part of the post
                val oldFilePaths = post.carouselItems.map { it.mediaUrl }.toMutableList()
                val newFilePaths = children.map { it.mediaUrl }
                // The old paths minus the new ones are the files that were dropped: old items a,
                // b, c and children a, c leave [b] to delete.
                oldFilePaths.removeAll(newFilePaths)

                // With no children left the whole post is deleted, and every old carousel file is
                // then removed in the loop below.
                if (children.isEmpty()) {
                    viewModel.deletePost(FeedPost(FeedPost.FeedPostType.POST, post))
                } else {
                    // A single child turns the carousel into a plain post with that child's path
                    // and media type and an empty carousel list.
                    if (children.size == 1) {
                        post.mediaUrl = children[0].mediaUrl
                        post.mediaType = children[0].mediaType
                        post.carouselItems = arrayListOf()
                    } else {
                        post.carouselItems = children
                    }
                    viewModel.updatePost(FeedPost(FeedPost.FeedPostType.POST, post))
                }

                // delete old files
                for (filePath in oldFilePaths) {
                    try {
                        File(filePath).delete()
                    } catch (e: Exception) {
                        // ignore failures
                    }
                }
            }
        } else if (requestCode == 4444) {
            // Reads the post-detail result: an edited post or scheduled post, plus flags for
            // removal, a removed schedule and a business-account switch.
            val post = data?.getSerializableExtra("post") as? Post?
            val scheduledPost = data?.getSerializableExtra("scheduled_post") as? ScheduledPost?
            val removePost = data?.getBooleanExtra("remove_post", false) ?: false
            val scheduledPostRemoved = data?.getBooleanExtra("schedule_removed", false) ?: false
            val businessAccountConver =
                data?.getBooleanExtra("business_account_conver", false) ?: false
            var isUpcomingAutoPost = false

            // The business-account flag relaunches MainActivity for the current account and
            // returns before any feed change or rate-us prompt.
            if (businessAccountConver) {
                MainActivity.launch(requireActivity(), AccountManager.getCurrentAccountId())
                return
            }
            // When a schedule was removed, the scheduled entry is deleted and the returned post is
            // inserted as a new local post, again returning before rate-us.
            if (scheduledPostRemoved && post != null && scheduledPost != null) {
                viewModel.deletePost(FeedPost(FeedPost.FeedPostType.SCHEDULED_POST, scheduledPost))
                viewModel.insertPost(post)
                return
            }

            // A returned post takes precedence over a returned scheduled post; if neither is
            // present, nothing changes.
            val feedPost: FeedPost<*>? = if (post != null) {
                // An auto post with a scheduled time that is not yet due is marked as upcoming,
                // which FilterOwner receives as shouldRefresh.
                if (post.autoPost && post.hasScheduledTime() && !post.isDue()) {
                    isUpcomingAutoPost = true
                }
                FeedPost(FeedPost.FeedPostType.POST, post)
            } else if (scheduledPost != null) {
                FeedPost(FeedPost.FeedPostType.SCHEDULED_POST, scheduledPost)
            } else {
                null
            }

            if (feedPost == null) return

            if (removePost) {
                viewModel.deletePost(feedPost)
            } else {
                // Updates pass a FilterOwner so the filter can be applied again once the update
                // succeeds; deletes pass none.
                viewModel.updatePost(feedPost, FilterOwner(this, isUpcomingAutoPost))
            }
        } else if (requestCode == 400) {
            // Each path in the list becomes its own PHOTO post with an empty caption, so three
            // paths add three posts and no carousel.
            val mediaPaths = data?.getStringArrayExtra("image_path_list")
            if (mediaPaths.isNullOrEmpty()) return
            for (path in mediaPaths) {
                val post = Post(
                    AccountManager.getCurrentAccountId(),
                    path,
                    "",
                    Post.MediaType.PHOTO
                )
                viewModel.insertPost(post)
            }
        } else if (requestCode == 2222 && resultCode == Activity.RESULT_OK && data != null) {
            (activity as? MainActivity)?.goToHomeTab()
            setFilter(FilterOption.PostFilter.ALL)
            // unsplash photos
            val photos = data.getParcelableArrayListExtra<UnsplashPhoto>("EXTRA_PHOTOS")

            val uris = arrayListOf<Uri>()
            if (photos != null) {
                for (photo in photos) {
                    // Takes the largest URL the photo offers: large, then regular, then medium,
                    // and an empty string when all three are null.
                    val url = photo.urls.let {
                        it.large ?: it.regular ?: (it.medium ?: "")
                    }
                    uris.add(Uri.parse(url))
                }
            }
            val posts = data.getParcelableArrayListExtra<UnsplashPhoto>("EXTRA_PHOTOS") ?: arrayListOf()
            val captionBuilder = StringBuilder()

            // For two photos by users a and b the caption becomes "Photos by @a @b on Unsplash";
            // one photo gives "Photo by @a on Unsplash".
            captionBuilder.append(if (posts.size > 1) "Photos by" else "Photo by")
            posts.forEach {
                captionBuilder.append(" @${it.user.username}")
            }
            captionBuilder.append(" on Unsplash")
            val caption = captionBuilder.toString()
            showProgressDialog(getString(R.string.importing_posts))
            GlobalScope.launch {
                AddPostHelper.copyImages(uris, FeedType.POST, object : ResultListener<List<AddPostHelper.CopyResult>> {
                    override fun onResult(data: List<AddPostHelper.CopyResult>) {
                        dismissProgressDialog()
                        // Exactly one copied file makes a single post, and any other count goes to
                        // createCarouselPost, which builds a carousel only for two or more files.
                        if (data.size == 1) {
                            createSinglePost(data[0].file, caption)
                        } else {
                            createCarouselPost(data, caption)
                        }
                    }

                    // A failed copy only closes the progress dialog, with no message to the user.
                    override fun onError(e: Throwable) {
                        dismissProgressDialog()
                    }

                })
            }
        } else if (requestCode == 1212) {
            // Back from the repost tutorial: the post link copied in Instagram is read once the
            // window has focus again, scraped, and the post opens in the repost editor.
            requireView().viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
                // On Android 10 and later an app can read the clipboard only while it has input
                // focus, so the read waits for focus to come back.
                override fun onWindowFocusChanged(hasFocus: Boolean) {
                    if (!hasFocus) return
                    // Removed on the first focus gain, so the clipboard is read once for each time
                    // this result arrives.
                    requireView().viewTreeObserver.removeOnWindowFocusChangeListener(this)
                    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val link = clipboard.primaryClip?.getItemAt(0)?.text?.toString()
                    // Anything other than text that contains the expected link fragment is ignored
                    // without feedback.
                    if (link == null || !link.contains("dalnera.com/")) return
                    showProgressDialog(getString(R.string.importing_posts))
                    ThreadUtils.runInBackground(ScrapeRunnable(link, ListenerCallbackTarget(object : ResultListener<MediaItem> {
                        override fun onResult(result: MediaItem) {
                            dismissProgressDialog()
                            // The scraped item opens the repost editor with request code 1313,
                            // whose result is handled by the branch below.
                            startActivityForResult(Intent(requireContext(), RepostActivity::class.java).putExtra("repost_post", result), 1313)
                        }

                        override fun onError(error: Throwable?) {
                            dismissProgressDialog()
                            DialogHelper.showAlert(requireContext(), getString(R.string.error_importing_post))
                        }
                    })), true)
                }
            })
            return
        } else if (requestCode == 1313 && resultCode == Activity.RESULT_OK) {
            // The repost is added to the current feed like the other added posts
            (data?.getSerializableExtra("post") as? Post)?.let { viewModel.insertPost(it) }
        } else if (requestCode == 1111 && resultCode == Activity.RESULT_OK) {
            // Reloads with false as the second argument, where the first load in observeViewModel
            // passes true, and returns before rate-us.
            viewModel.refreshFeed(AccountManager.currentAccount!!, false)
            AndroidUtils.showToast(requireContext(), getString(R.string.import_missing_post_success), true)
            return
        } else {
            // Results this fragment does not handle go to the superclass and skip the rate-us
            // prompt.
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        // This is reached only after results that were not returned from early: the edit result
        // (3333), the post-detail result (4444), the path list (400), the Unsplash import (2222)
        // and the repost (1313).
        maybeShowRateUs()
    }

    /**
     * Called with the files copied for the Unsplash import; it stores a carousel and logs an
     * analytics event.
     */
    fun createCarouselPost(list: List<AddPostHelper.CopyResult>, caption: String?) {
        val account = AccountManager.currentAccount!!
        // Only two or more files build a carousel; a shorter list stores no post, though the
        // analytics event and the ad counter below still run.
        if (list.size >= 2) {
            val carouselPost = Post(account.id, "", caption, Post.MediaType.CAROUSEL)
            val items = mutableListOf<Post>()
            list.forEachIndexed { index, copyResult ->
                items.add(Post(account.id, copyResult.file.absolutePath, null, if (copyResult.isVideo) Post.MediaType.VIDEO else Post.MediaType.PHOTO).apply {
                    // Child ids follow list order, 0 to n-1, so the carousel keeps the order in
                    // which the files were copied.
                    localId = index.toLong()
                })
            }
            carouselPost.setCarouselItems(items)
            // StoreItemTask is run on the main thread because this method is reached from the copy
            // callback.
            ThreadUtils.runOnMainThread(StoreItemTask(viewModel, carouselPost))
        }

        // Sums each file's size rounded up to whole megabytes: files of 0.2 MB and 1.5 MB give 1 +
        // 2 = 3.
        var fileSize = 0
        list.forEach { copyResult ->
            fileSize += try {
                // File.length() returns 0 for a missing file, so the -1 fallback applies only when
                // reading the size throws.
                ceil(copyResult.file.length() / 1024f / 1024).toInt()
            } catch (ignored: Exception) {
                -1
            }
        }
        val postType = Post.MediaType.CAROUSEL.name
        val analytics = Firebase.analytics
        val bundle = Bundle()
        bundle.putString("post_type", postType)
        bundle.putString("feed_type", "post")
        if (fileSize != -1) {
            bundle.putString("file_size", fileSize.toString())
        }
        analytics.logEvent("post_added", bundle)
        maybeShowAd()
    }

    /**
     * Stores one PHOTO post for the copied file with the given caption, then logs and counts it
     * like a carousel.
     */
    fun createSinglePost(file: File, caption: String?) {
        val post = Post(
            AccountManager.getCurrentAccountId(),
            file.absolutePath,
            caption,
            Post.MediaType.PHOTO
        )
        viewModel.insertPost(post)

        val postType = Post.MediaType.PHOTO.name
        // A 2.3 MB file gives ceil(2.3) = 3; -1 means the size could not be read, and the
        // file_size key is then left out.
        val fileSize = try {
            ceil(file.length() / 1024f / 1024).toInt()
        } catch (ignored: Exception) {
            -1
        }
        val analytics = Firebase.analytics
        val bundle = Bundle()
        bundle.putString("post_type", postType)
        bundle.putString("feed_type", "post")
        if (fileSize != -1) {
            bundle.putString("file_size", fileSize.toString())
        }
        analytics.logEvent("post_added", bundle)
        maybeShowAd()
    }

    /**
     * Any PostBase posted on the default EventBus redraws every row, so display settings changed
     * elsewhere show up at once.
     */
    @Subscribe
    fun onFeedSettingChanged(event: PostBase) {
        postsFeedAdapter.notifyDataSetChanged()
    }

    /**
     * Falls back to ALL until the view model has a filter value, and throws if asked before
     * onViewCreated has created the view model.
     */
    override val accountFilter: FilterOption.PostFilter
        get() = viewModel.filterLiveData.value ?: FilterOption.PostFilter.ALL

    /**
     * Must run before anything that reads viewModel. Each observer is tied to viewLifecycleOwner,
     * so it stops when the view is destroyed and is set up again with a new view.
     */
    fun observeViewModel() {
        viewModel = createViewModel()
        // One FeedObserver class serves three LiveData sources, selected by kind: 0 for loading, 1
        // for network error and 2 for refreshing.
        viewModel.isLoading.observe(viewLifecycleOwner, FeedObserver(0, this))
        viewModel.networkError.observe(viewLifecycleOwner, FeedObserver(1, this))
        // An expired-token flag shows a dialog that cannot be cancelled by tapping outside or
        // pressing back; its login button starts re-authentication for the current account.
        viewModel.accountError.observe(viewLifecycleOwner, { showCurrentAccountError ->
            if (showCurrentAccountError) {
                val builder = MaterialDialog(requireActivity(), ModalDialog)
                builder.title(R.string.access_token_expired)
                    .message(R.string.reauth_message)
                    .positiveButton(R.string.login) {
                        AccountManager.reAuthInstagramAccount(
                            this@PostFeedFragment,
                            AccountManager.getCurrentAccountId()
                        )
                    }.negativeButton(R.string.cancel)
                builder.cancelOnTouchOutside(false).cancelable(false)
                builder.show()
            }
        })
        // Each emission replaces the adapter's whole list and layout, then updates drag support,
        // the empty state and any pending result.
        viewModel.feedPosts.observe(viewLifecycleOwner, { postFeedPosts ->
            val filter = viewModel.filterLiveData.value
            val businessAccount = AccountManager.currentAccount!!

            // The small three-column grid is used only for a non-FACEBOOK account on the ALL or
            // DRAFTS filter; a FACEBOOK account, or any other filter, gets one column with BIG
            // items.
            val viewType =
                if (businessAccount.type != SocialAccountType.FACEBOOK && listOf(
                        FilterOption.PostFilter.ALL,
                        FilterOption.PostFilter.DRAFTS
                    ).contains(filter)
                ) PostSize.SMALL else PostSize.BIG
            val spanCount = if (viewType == PostSize.SMALL) 3 else 1
            val recyclerView =
                requireView().findViewById<RecyclerView>(R.id.postRecyclerView)
            // A new GridLayoutManager is set on every emission so the span count follows the view
            // type picked above.
            recyclerView.layoutManager = GridLayoutManager(activity, spanCount)
            postsFeedAdapter.items.clear()
            postsFeedAdapter.items.addAll(postFeedPosts)
            postsFeedAdapter.viewType = viewType
            postsFeedAdapter.notifyDataSetChanged()
            postsLoadedCallback.navigate()
            // Drag reordering is attached only under the ALL filter, because swapPosts positions
            // refer to the full list.
            if (viewModel.filterLiveData.value == FilterOption.PostFilter.ALL) {
                itemTouchHelper.attachToRecyclerView(recyclerView)
            } else {
                itemTouchHelper.attachToRecyclerView(null)
            }
            val emptyStateView = requireView().findViewById<EmptyStateView>(R.id.emptyStateView)
            emptyStateView.animationView.setAnimation(R.raw.empty_state_lottie)
            emptyStateView.animationView.repeatCount = -1
            emptyStateView.animationView.playAnimation()
            emptyStateView.titleText.setText(R.string.empty_state_title)
            emptyStateView.messageText.setText(R.string.empty_state_message)
            emptyStateView.actionBtn.setText(R.string.schedule_post)
            emptyStateView.arrowImage.visibility = View.GONE
            emptyStateView.actionBtn.setOnClickListener(SafeClickListener {
                ImportPostLauncher.INSTANCE.showImportOptions(this@PostFeedFragment, FeedType.POST)
            })
            // The empty-state view is set up on every emission but shown only when the list is
            // empty.
            emptyStateView.visibility = if (postFeedPosts.isNotEmpty()) View.GONE else View.VISIBLE
            // Replays a result that arrived before the first list, now that feedPosts has a value
            // so onActivityResult will not store it again.
            if (pendingResult != null) {
                // A replay is skipped if the fragment is detached, and pendingResult is cleared
                // either way so it never runs twice.
                if (isAdded) {
                    onActivityResult(
                        pendingResult!!.requestCode,
                        pendingResult!!.resultCode,
                        pendingResult!!.data
                    )
                }
                pendingResult = null
            }
        })
        viewModel.refreshing.observe(viewLifecycleOwner, FeedObserver(2, this))
        // Filter changes from the view model select the matching tab in the parent fragment.
        viewModel.filterLiveData.observe(
            viewLifecycleOwner
        ) { filterOption -> homeFragmentInteractor.selectTab(filterOption, FeedType.POST) }
        // Starts the first load; the observers above are already in place to receive its results.
        viewModel.refreshFeed(AccountManager.currentAccount!!, true)
    }

    /**
     * Loads the posts for the chosen filter for the current account; the filter observer then
     * syncs the parent fragment's tabs.
     */
    override fun setFilter(filter: FilterOption.PostFilter) {
        viewModel.loadPosts(filter, AccountManager.currentAccount!!)
    }

    /**
     * Passes this fragment to the dialog, and onDismiss then opens the import options for the post
     * feed.
     */
    override fun onImportMissingPosts() {
        AppDialogs.show(AppDialogs.DialogType.IMPORT_MISSING_POST, requireActivity(), this)
    }

    override fun onDismiss() {
        ImportPostLauncher.INSTANCE.showImportOptions(this, FeedType.POST)
    }

    override val layoutResId: Int
        get() = R.layout.fragment_post_feed

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NavigationListener) {
            postsLoadedCallback = context
        }
    }

    /**
     * Open so a subclass can supply its own view model; the default is scoped to this fragment.
     */
    open fun createViewModel(): FeedPostViewModel {
        return ViewModelProvider(this)[FeedPostViewModel::class.java]
    }

    /**
     * Goes straight to the PLAN handling without showing the option sheet.
     */
    override fun onPostOptions(feedPost: FeedPost<*>) {
        handleOption(PostOption.OptionType.PLAN, this, feedPost, viewModel)
    }

    /**
     * Unregisters before the view is gone, pairing with the registration in onViewCreated.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private class FeedObserver(private val kind: Int, private val fragment: PostFeedFragment) :
        Observer<Boolean> {
        /**
         * The parameter carries the value of whichever source this observer watches, not only the
         * loading flag.
         */
        override fun onChanged(isLoading: Boolean) {
            when (kind) {
                0 -> {
                    val tempFragment = fragment
                    tempFragment.requireView().findViewById<ProgressBar>(R.id.progressBar)
                        .visibility = if (isLoading) View.VISIBLE else View.GONE
                }
                // A true network-error value asks the Facebook LoginManager to renew data access,
                // with this fragment as the caller; false does nothing.
                1 -> {
                    if (isLoading) {
                        val tempFragment = fragment
                        LoginManager.getInstance().reauthorizeDataAccess(tempFragment)
                    }
                }
                2 -> {
                    val tempFragment = fragment
                    tempFragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                        .isRefreshing = isLoading
                }
            }
        }
    }

    /**
     * Counts added posts and shows an interstitial every Nth time. Counting runs on the main
     * thread because callers may be on a background thread.
     */
    fun maybeShowAd() {
        ThreadUtils.runOnMainThread {

            // copyCount lives on AddPostHelper, so the count continues across fragment instances.
            val count = ++AddPostHelper.copyCount
            // show an ad every N added posts, 5 when no threshold is configured
            val showAdSetupItemCount = if (AppConfig.getLong("add_post_show_ad_threshold") == 0L) 5L
            else AppConfig.getLong("add_post_show_ad_threshold")

            // With a threshold of 3, the 3rd, 6th and 9th additions try to show an ad; a config
            // value of 0 means the default of 5.
            if (count % showAdSetupItemCount.toInt() == 0 && isAdded) {
                requireBaseActivity().tryShowInterstitialAd()
            }
        }
    }

    /**
     * The update callback of a plan result (4444): on success the filter is applied again, and an
     * upcoming auto post shows the interstitial loaded when Plan opened.
     */
    class FilterOwner(@JvmField val fragment: PostFeedFragment, @JvmField val shouldRefresh: Boolean) :
        ResultListener<Void?> {
        /**
         * Success runs FilterRefreshRunnable on the main thread with this owner; errors are
         * dropped with no message.
         */
        override fun onResult(data: Void?) {
            ThreadUtils.runOnMainThread(FilterRefreshRunnable(this))
        }

        override fun onError(error: Throwable) {
        }
    }

    /** Holders of the fragment for the connect-account and empty-state actions. */
    class ConnectOwner(@JvmField val fragment: PostFeedFragment)

    class EmptyStateHost(@JvmField val fragment: PostFeedFragment)

    /**
     * Shows the rate-us dialog only while the fragment has an activity; a detached fragment skips
     * it.
     */
    fun maybeShowRateUs() {
        activity?.let {
            AppDialogs.show(AppDialogs.DialogType.RATE_US, it)
        }
    }

}
