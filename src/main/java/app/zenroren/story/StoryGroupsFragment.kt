/*
 * Shows the current account's story groups in a grid, lets the user reorder them by dragging, and
 * offers actions for each group from a bottom sheet. PlanViewModel holds the shared state: the
 * group list, the active filter, the loading and refreshing flags, and an executor for creation
 * and filtering tasks. The fragment observes these LiveData values and rebuilds the adapter and
 * grid on every group update. New groups arrive through onActivityResult from picked media or
 * Unsplash photos; AddPostHelper copies them and StoryGroupCreator builds the groups. A result
 * that arrives before the first group list is loaded is stored and replayed from the groups
 * observer.
 */
package app.zenroren.story

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.customListAdapter
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.dalnera.zenroren.R
import com.dalnera.zenroren.ui.MainActivity
import com.dalnera.zenroren.ui.plan.PlanPublishStoryActivity
import com.dalnera.zenroren.ui.story.PreviewStoryActivity
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto
import app.account2.AccountManager
import app.core.AppConfig
import app.zenroren.fragment.BaseActivity
import app.zenroren.fragment.BaseFragment
import app.zenroren.helper.AddPostHelper
import app.zenroren.helper.ImportPostLauncher
import app.zenroren.model.FeedType
import app.zenroren.model.IntentResult
import app.feed.home.FilterOption.PostFilter
import app.zenroren.model.PostOption
import app.zenroren.model.PostOption.OptionType as PostOptionType
import app.zenroren.model.PostSize
import app.zenroren.pages.ResultListener
import app.zenroren.pages.ClipboardUtils
import app.zenroren.pages.StoragePermissions
import app.zenroren.pages.PostStoryGroupTask
import app.zenroren.pages.ThreadUtils
import app.zenroren.pages.MediaPickerKt.getMediaFromIntent
import app.zenroren.pages.MediaPickerKt.isPickResult
import app.data.model.DraftPost
import app.feed.home.HomeFragmentInteractor
import app.feed.home.TabListener
import app.feed.post.PostOptionAdapter
import zenroren.plan.PlanViewModel
import zenroren.plan.StoryGroupCreator
import zenroren.plan.FilteredGroupsTask
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Serves as the click listener for its own StoryGroupAdapter, so tapping a group opens the option
 * sheet in onStoryClick.
 */
class StoryGroupsFragment : BaseFragment(), TabListener, StoryGroupAdapter.OnStoryClickListener {

    /**
     * Assigned only in initViewModel, which onViewCreated calls. Any member that reads it earlier,
     * such as showPlaceholder, setFilter or onActivityResult, would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: PlanViewModel
    private lateinit var storiesAdapter: StoryGroupAdapter
    private lateinit var homeFragmentInteractor: HomeFragmentInteractor
    /**
     * Holds at most one deferred result. A second early result overwrites the first.
     */
    private var pendingResult: IntentResult? = null

    /**
     * Reloads the groups for the signed-in account. The non-null assertion means it fails when no
     * account is current.
     */
    override fun showPlaceholder() {
        val acc = AccountManager.getCurrentAccount()!!
        viewModel.loadGroups(acc)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment must be nested inside a parent that implements HomeFragmentInteractor, or
        // this cast throws ClassCastException.
        homeFragmentInteractor = parentFragment as HomeFragmentInteractor
        storiesAdapter = StoryGroupAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.storyRecyclerView).adapter = storiesAdapter
        // The grid starts with three columns. The groups observer later replaces this layout
        // manager with one of three or one columns, depending on the filter.
        requireView().findViewById<RecyclerView>(R.id.storyRecyclerView).layoutManager = GridLayoutManager(activity, 3)
        // Attaching here covers the state before the first load. The groups observer attaches or
        // detaches the helper again on every update.
        itemTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.storyRecyclerView))
        // Must run after storiesAdapter is assigned, because the groups observer writes into the
        // adapter.
        initViewModel()
        val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        val color = ContextCompat.getColor(requireContext(), R.color.colorAccent)
        swipeRefresh.setColorSchemeColors(color)
        // Pull-to-refresh runs the same load as the first display. The spinner is switched off
        // through the isRefreshing observer, not here.
        swipeRefresh.setOnRefreshListener {
            val acc = AccountManager.getCurrentAccount()!!
            viewModel.loadGroups(acc)
        }
    }

    /**
     * Created when the fragment is constructed, before any view exists. Its callbacks call
     * requireView, so they only work while the helper is attached to the live RecyclerView.
     */
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Pull-to-refresh is switched off as soon as the helper asks for movement flags, so a
            // vertical drag is not taken as a refresh gesture. clearView switches it back on.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isEnabled = false
            // Drag in all four directions, no swipe
            return 3342336
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // The move is applied to the view model as a chain of adjacent swaps. For example,
            // moving from 1 to 4 swaps (1,2), (2,3) and (3,4), which lands the dragged group at 4
            // and shifts groups 2 to 4 up by one. Moving from 4 to 1 swaps (4,3), (3,2) and (2,1).
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    // When swapGroups returns false for any step, the method stops at once and
                    // returns false without notifying the adapter.
                    if (!viewModel.swapGroups(i, i + 1)) {
                        return false
                    }
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    if (!viewModel.swapGroups(i, i - 1)) {
                        return false
                    }
                }
            }
            // A single move notification describes the net effect of all the swaps.
            storiesAdapter.notifyItemMoved(fromPosition, toPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Swiping is not enabled
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isEnabled = true
            // Writing back the same value re-notifies every observer, because LiveData dispatches
            // on each set. The adapter is then rebuilt from the view model's reordered list once
            // the drag ends.
            viewModel.groups.value = viewModel.groups.value
        }
    })

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results arriving before the groups are loaded are replayed later
        if (viewModel.groups.value == null) {
            pendingResult = IntentResult(requestCode, resultCode, data)
            return
        }
        // 4444 is the request code onStoryClick uses to start PlanPublishStoryActivity. A missing
        // or wrongly typed storyGroup extra ends handling here. Otherwise the returned group is
        // either deleted or stored as an update, depending on the remove_post flag.
        if (requestCode == 4444) {
            val updatedGroup = data?.getSerializableExtra("storyGroup") as? DraftPost ?: return
            val isRemove = data?.getBooleanExtra("remove_post", false) == true
            if (isRemove) {
                viewModel.deleteGroup(updatedGroup)
            } else {
                viewModel.updateGroup(updatedGroup)
                setFilter(viewModel.filter.value!!)
            }
        } else if (isPickResult(requestCode, resultCode, data)) {
            // Switches to the home tab and the ALL filter before copying, so the newly created
            // groups land in the unfiltered list.
            val mainActivity = activity as? MainActivity
            mainActivity?.goToHomeTab()
            setFilter(PostFilter.ALL)
            val imageUris = getMediaFromIntent(data)
            // Copying only starts when at least one media URI came back. The scroll below runs
            // either way.
            if (imageUris.isNotEmpty()) {
                GlobalScope.launch {
                    // On success, the copy results go to StoryGroupCreator on the view model's
                    // executor, which builds groups for the account that is current at callback
                    // time. Both the success and the error callbacks dismiss the progress dialog.
                    AddPostHelper.copyFiles(
                        requireContext(),
                        imageUris,
                        FeedType.STORY,
                        AccountManager.currentAccount!!.type,
                        object : ResultListener<List<AddPostHelper.CopyResult>> {
                            override fun onResult(result: List<AddPostHelper.CopyResult>) {
                                dismissProgressDialog()
                                val acc = AccountManager.getCurrentAccount()!!
                                viewModel.executor.submit(StoryGroupCreator(viewModel, result, acc))
                            }

                            override fun onError(throwable: Throwable?) {
                                dismissProgressDialog()
                            }
                        })
                }
            }
            requireView().findViewById<RecyclerView>(R.id.storyRecyclerView).layoutManager?.scrollToPosition(0)
        } else if (requestCode == 2222) {
            // This result is ignored unless it is RESULT_OK and carries data. The data holds a
            // list of UnsplashPhoto under EXTRA_PHOTOS.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val mainActivity2 = activity as? MainActivity
                mainActivity2?.goToHomeTab()
                setFilter(PostFilter.ALL)
                val photos = data.getParcelableArrayListExtra<UnsplashPhoto>("EXTRA_PHOTOS")
                // Each photo uses its large URL, falling back to regular and then medium. A
                // missing photo list gives no URIs.
                val imageUris2 = photos?.map { Uri.parse(it.urls.large ?: it.urls.regular ?: it.urls.medium ?: "") } ?: emptyList()
                // The dialog stays up until copyImages reports either success or an error.
                showProgressDialog(getString(R.string.importing_stories))
                GlobalScope.launch {
                    AddPostHelper.copyImages(
                        imageUris2,
                        FeedType.STORY,
                        object : ResultListener<List<AddPostHelper.CopyResult>> {
                            override fun onResult(result: List<AddPostHelper.CopyResult>) {
                                dismissProgressDialog()
                                val acc = AccountManager.getCurrentAccount()!!
                                viewModel.executor.submit(StoryGroupCreator(viewModel, result, acc))
                            }

                            override fun onError(throwable: Throwable?) {
                                dismissProgressDialog()
                            }
                        })
                }
            }
        }
    }

    private fun initViewModel() {
        // ViewModelProvider(this) scopes the view model to this fragment. The observers use
        // viewLifecycleOwner, so they stop with the current view and are registered again for each
        // new view.
        viewModel = ViewModelProvider(this).get(PlanViewModel::class.java)
        viewModel.isLoading.observe(viewLifecycleOwner, Observer { isLoading ->
            val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        })
        viewModel.groups.observe(viewLifecycleOwner, object : Observer<List<DraftPost>> {
            override fun onChanged(groups: List<DraftPost>) {
                // The empty-state block shows only for an empty list. Its wording depends on
                // whether a filter other than ALL is active.
                requireView().findViewById<LinearLayout>(R.id.emptyStateLayout).visibility =
                    if (groups.isEmpty()) View.VISIBLE else View.GONE
                val emptyStateTitle = requireView().findViewById<TextView>(R.id.emptyStateTitle)
                val emptyStateMessage = requireView().findViewById<TextView>(R.id.emptyStateMessage)
                if (viewModel.filter.value != PostFilter.ALL) {
                    emptyStateTitle.text = getString(R.string.no_stories_found)
                    emptyStateMessage.text = getString(R.string.no_stories_found_message)
                } else {
                    emptyStateTitle.text = getString(R.string.empty_state_text_story_feed)
                    emptyStateMessage.text = getString(R.string.empty_state_message_story_feed)
                }
                // Example: with the SCHEDULED or MISSED filter, groups are shown BIG in one column
                // on the bottom_bar_bg color. With ALL or any other filter, they are shown SMALL
                // in three columns on white.
                val displaySize: PostSize =
                    if (viewModel.filter.value != PostFilter.SCHEDULED && viewModel.filter.value != PostFilter.MISSED)
                        PostSize.SMALL
                    else
                        PostSize.BIG
                requireView().findViewById<RelativeLayout>(R.id.parentLayout)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            if (displaySize == PostSize.SMALL) R.color.white else R.color.bottom_bar_bg
                        )
                    )
                val columns = if (displaySize == PostSize.SMALL) 3 else 1
                // The adapter's list is replaced wholesale, and then the whole data set is
                // redrawn.
                storiesAdapter.storyGroups.clear()
                storiesAdapter.storyGroups.addAll(groups)
                storiesAdapter.displaySize = displaySize
                storiesAdapter.notifyDataSetChanged()
                // A new layout manager is created on every update, not only when the column count
                // changes.
                requireView().findViewById<RecyclerView>(R.id.storyRecyclerView).layoutManager = GridLayoutManager(requireContext(), columns)
                requireView().findViewById<RecyclerView>(R.id.storyRecyclerView).scrollToPosition(0)
                // Reordering is only allowed in the unfiltered list
                if (viewModel.filter.value == PostFilter.ALL) {
                    itemTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.storyRecyclerView))
                } else {
                    itemTouchHelper.attachToRecyclerView(null)
                }
                // A stored result is replayed only here, where groups now has a value, which is
                // the condition onActivityResult checks. The result is cleared even when the
                // fragment is not added, so in that case it is dropped.
                if (pendingResult != null) {
                    if (isAdded) {
                        onActivityResult(pendingResult!!.requestCode, pendingResult!!.resultCode, pendingResult!!.data)
                    }
                    pendingResult = null
                }
            }
        })
        // Drives the swipe spinner, including stopping it after a pull-to-refresh load.
        viewModel.isRefreshing.observe(viewLifecycleOwner, Observer { isRefreshing ->
            val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            swipeRefresh.isRefreshing = isRefreshing
        })
        // Keeps the parent's selected tab in step with the filter, including filter changes made
        // through setFilter.
        viewModel.filter.observe(viewLifecycleOwner, object : Observer<PostFilter> {
            override fun onChanged(filter: PostFilter) {
                homeFragmentInteractor.selectTab(filter, FeedType.STORY)
            }
        })
        // The first load is started only after every observer is registered, so its first
        // emissions are handled.
        val acc = AccountManager.getCurrentAccount()!!
        viewModel.loadGroups(acc)
    }

    /**
     * Builds seven options in a fixed order. Only the rename label varies: it depends on whether
     * the group already has a name.
     */
    override fun onStoryClick(group: DraftPost) {
        val context = requireContext()
        val optionList = ArrayList<PostOption>()
        optionList.add(PostOption(PostOptionType.PREVIEW_STORIES, context.getString(R.string.preview_stories), true, R.drawable.ic_play))
        optionList.add(PostOption(PostOptionType.OPEN_STORY_GROUP, context.getString(R.string.add_stories), true, R.drawable.ic_folder))
        optionList.add(PostOption(PostOptionType.PLAN, context.getString(R.string.plan_stories), true, R.drawable.ic_clock_filled))
        optionList.add(PostOption(PostOptionType.EDIT_STORY_GROUP_NAME, context.getString(if (group.name.isNullOrEmpty()) R.string.add_group_name else R.string.edit_group_name), true, R.drawable.ic_pencil))
        optionList.add(PostOption(PostOptionType.PUBLISH_NOW, context.getString(R.string.publish_now), true, R.drawable.ic_publish_now))
        optionList.add(PostOption(PostOptionType.SAVE_TO_DEVICE, context.getString(R.string.save_to_device), true, R.drawable.ic_download))
        optionList.add(PostOption(PostOptionType.DELETE, context.getString(R.string.delete_story_group), true, R.drawable.ic_delete))
        val dialog = MaterialDialog(requireActivity(), BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.customListAdapter(PostOptionAdapter(optionList) { option ->
            val baseActivity = requireActivity() as BaseActivity
            // Every selection is logged with the option type name and the story feed type before
            // its action runs.
            Firebase.analytics.logEvent("select_post_option") {
                param("option_type", option.type.name)
                param("feed_type", "story")
            }
            when (option.type) {
                PostOptionType.PLAN -> {
                    val intent = Intent(activity, PlanPublishStoryActivity::class.java).apply {
                        putExtra("storyGroup", group)
                    }
                    // The outcome comes back to onActivityResult under request code 4444.
                    startActivityForResult(intent, 4444)
                }

                PostOptionType.PUBLISH_NOW -> {
                    // Without storage permission, this branch only requests it. Nothing here
                    // resumes publishing after the permission is granted.
                    if (!baseActivity.hasStoragePermissions()) {
                        baseActivity.requestPermissions(null, StoragePermissions.storagePermissions)
                    } else {
                        showProgressDialog(context.getString(R.string.saving_stories))
                        // When the group has no caption, captionText keeps its initial value. With
                        // a caption, an account that is not subscribed gets the configured
                        // promotion text appended, for example caption "Trip" becomes "Trip"
                        // followed by that text. The result is placed on the clipboard.
                        var captionText = ""
                        val caption = group.caption
                        if (caption != null) {
                            if (!AccountManager.isSubscribed()) {
                                captionText = AppConfig.getString("captionPromotionText")
                            }
                            captionText = caption + captionText
                        }
                        ClipboardUtils.copyToClipboard(captionText, context)
                        // Logs one post_published event per story in the group, before the
                        // background task starts and regardless of its outcome.
                        group.stories.forEach { story ->
                            Firebase.analytics.logEvent("post_published") {
                                param("post_type", story.postType.name)
                                param("feed_type", "story")
                            }
                        }
                        // The callback holds both this fragment and the view model, which it
                        // receives once the group task finishes.
                        ThreadUtils.runInBackground(
                            PostStoryGroupTask(
                                group,
                                context,
                                StoryGroupLoadCallback(this, viewModel)
                            ), true
                        )
                    }
                }

                PostOptionType.SAVE_TO_DEVICE -> {
                    if (!baseActivity.hasStoragePermissions()) {
                        baseActivity.requestPermissions(null, StoragePermissions.storagePermissions)
                    } else {
                        // An interstitial ad is attempted before the export task is started.
                        baseActivity.tryShowInterstitialAd()
                        ThreadUtils.runInBackground(StoriesExportTask(group, context), true)
                    }
                }

                PostOptionType.PREVIEW_STORIES -> {
                    PreviewStoryActivity.start(context, group)
                }

                PostOptionType.OPEN_STORY_GROUP -> {
                    // The group is passed under the key "story_group", which differs from the
                    // "storyGroup" key used with the plan activity.
                    val args = Bundle().apply { putSerializable("story_group", group) }
                    val fragment = StoriesFragment().apply { arguments = args }
                    fragment.show(baseActivity.supportFragmentManager, "StoriesFragment")
                }

                PostOptionType.EDIT_STORY_GROUP_NAME -> {
                    // noAutoDismiss keeps the rename sheet open after submit unless something
                    // dismisses it explicitly. The current name is prefilled, and words are
                    // capitalized.
                    MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
                        .title(R.string.enter_group_name)
                        .message(R.string.enter_group_name_message)
                        .input(
                            prefill = group.name,
                            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                            callback = RenameStoryGroupCallback(group, viewModel)
                        )
                        .positiveButton(R.string.submit)
                        .noAutoDismiss()
                        .show()
                }

                PostOptionType.DELETE -> {
                    // The group is deleted only through the positive button's action. Cancel just
                    // closes the dialog.
                    MaterialDialog(context)
                        .title(R.string.delete_story_group)
                        .message(R.string.delete_group_message)
                        .positiveButton(R.string.yes, click = DeleteStoryGroupAction(viewModel, group))
                        .negativeButton(R.string.cancel)
                        .show()
                }

                else -> {}
            }
            // Closes the option sheet after any choice, including option types that have no
            // branch.
            dialog.dismiss()
        })
        dialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Does nothing when the filter already equals type. Otherwise it sets the filter, which fires
     * the tab-sync observer, and submits a FilteredGroupsTask for the current account on the view
     * model's executor.
     */
    override fun setFilter(type: PostFilter) {
        val acc = AccountManager.getCurrentAccount()!!
        if (viewModel.filter.value != type) {
            viewModel.filter.value = type
            viewModel.executor.submit(FilteredGroupsTask(viewModel, type, acc))
        }
    }

    override val layoutResId: Int
        get() = R.layout.fragment_story_group

    override fun onDismiss() {
        // Opens the import options for the story feed.
        ImportPostLauncher.INSTANCE.showImportOptions(this, FeedType.STORY)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
