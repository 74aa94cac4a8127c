/*
 * Shows one group of story drafts in a three-column grid, lets the user reorder them by dragging,
 * and opens an options sheet when a story is tapped. storyGroup is read from the fragment
 * arguments in onViewCreated and acts as the shared list. Drag swaps, edit results and deletions
 * all change it, then push the group to the PlanViewModel and give the adapter the list again.
 * onActivityResult handles three kinds of result: an edited image replaces one story's file path,
 * while media picked on the device or from Unsplash is copied in a coroutine behind a loading
 * dialog and then logged to Firebase Analytics.
 */
package app.zenroren.story

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.customListAdapter
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.dalnera.zenroren.R
import com.unsplash.pickerandroid.photopicker.data.UnsplashPhoto
import app.account2.AccountManager
import app.data.dao.AndroidUtils
import app.data.model.DraftPost
import app.data.model.ScheduledPost.MediaType
import app.zenroren.fragment.BaseDialogFragment
import app.zenroren.helper.AddPostHelper
import app.zenroren.helper.AddPostHelper.CopyResult
import app.zenroren.helper.ImportPostLauncher
import app.zenroren.model.FeedType
import app.zenroren.model.PostDraft
import app.zenroren.model.PostOption
import app.zenroren.model.PostOption.OptionType
import app.zenroren.pages.ResultListener
import app.zenroren.pages.ThreadUtils
import app.zenroren.pages.MediaPickerKt.getMediaFromIntent
import app.zenroren.pages.MediaPickerKt.isPickResult
import app.feed.home.HomeFragment
import app.feed.home.HomeFragmentInteractor
import zenroren.plan.PlanViewModel
import app.feed.post.FilterSpacingDecoration
import app.feed.post.PostOptionAdapter
import java.io.File
import kotlin.math.ceil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Acts as the StoryAdapter's action listener, so adapter taps arrive at onStoryClick and
 * onAddStoryClick.
 */
class StoriesFragment : BaseDialogFragment(), StoryAdapter.StoryActionListener {
    /**
     * Both lateinit fields are set in onViewCreated and are public because StoryOptionSelector and
     * deleteStory reach them from outside; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var storiesAdapter: StoryAdapter
    lateinit var storyGroup: DraftPost

    /**
     * Built when the fragment is constructed but does nothing until attachToRecyclerView in
     * onViewCreated.
     */
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition

            // Swap items in your data
            if (fromPosition < toPosition) {
                // Moving forward bubbles the item one slot at a time, e.g. from 1 to 3 runs
                // swap(1,2) then swap(2,3), so the dragged item lands at 3 and the old items 2 and
                // 3 each shift back one. Each swap calls updateGroup, so a move across k slots
                // writes the group k times.
                for (i in fromPosition until toPosition) {
                    if (!swapStories(i, i + 1)) {
                        // An out-of-range index stops the move; returning false tells
                        // ItemTouchHelper the move did not happen, and notifyItemMoved is skipped.
                        return false
                    }
                }
            } else {
                // Moving backward mirrors the forward case, e.g. from 4 to 2 runs swap(4,3) then
                // swap(3,2).
                for (i in fromPosition downTo toPosition + 1) {
                    if (!swapStories(i, i - 1)) {
                        return false
                    }
                }
            }

            // This only animates the move; the adapter is given the reordered list again in
            // clearView.
            storiesAdapter.notifyItemMoved(fromPosition, toPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Not used for drag-and-drop
        }

        // Every direction is allowed because items in a grid can move sideways as well as up and
        // down.
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Drag only (up, down, start, end), no swipe
            return ItemTouchHelper.Callback.makeFlag(
                ItemTouchHelper.ACTION_STATE_DRAG,
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END
            )
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Runs once the drag gesture ends, so the adapter is resynced with storyGroup.stories
            // after every swap of that gesture has been applied.
            storiesAdapter.setStories(storyGroup.stories)
        }
    })

    override fun onStoryClick(story: PostDraft) {
        showStoryOptions(story)
    }

    override fun onAddStoryClick() {
        // The chosen import comes back through onActivityResult as a picker or Unsplash result.
        ImportPostLauncher.INSTANCE.showImportOptions(this, FeedType.STORY)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_stories
    }

    override fun shouldUseFullScreen(): Boolean {
        return true
    }

    /**
     * Swaps two stories in place in storyGroup.stories and persists the whole group. Out-of-range
     * indices return false without touching the list or the view model.
     */
    private fun swapStories(fromIndex: Int, toIndex: Int): Boolean {
        val stories = storyGroup.stories
        if (fromIndex < 0 || fromIndex >= stories.size || toIndex < 0 || toIndex >= stories.size) {
            return false
        }

        val temp = stories[fromIndex]
        stories[fromIndex] = stories[toIndex]
        stories[toIndex] = temp

        val viewModel = this.viewModel
        viewModel.updateGroup(storyGroup)
        return true
    }

    /**
     * Not cached: each read finds HomeFragment by its simple class name tag and asks it for the
     * STORY fragment, whose view model it returns. It must only be read while that tagged fragment
     * exists, since the non-null casts throw otherwise.
     */
    val viewModel: PlanViewModel
        get() {
            val activity = requireActivity()
            val homeFragment =
                activity.supportFragmentManager.findFragmentByTag(HomeFragment::class.java.getSimpleName()) as HomeFragmentInteractor
            val fragment: StoryGroupsFragment =
                homeFragment.createFragment(FeedType.STORY) as StoryGroupsFragment
            return fragment.viewModel
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Get arguments
        val args = requireArguments()
        // The caller must pass the group as a Serializable DraftPost under "story_group".
        storyGroup = args.getSerializable("story_group") as DraftPost

        val loadingIndicator = requireView().findViewById<ProgressBar>(R.id.progressBar)
        loadingIndicator.setVisibility(View.GONE)

        // Setup RecyclerView
        storiesAdapter = StoryAdapter(this)
        // The spacing decoration is given the same column count, 3, as the GridLayoutManager
        // below, with 2dp converted to pixels.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            FilterSpacingDecoration(
                AndroidUtils.dpToPx(requireContext(), 2), 3
            )
        )

        requireView().findViewById<RecyclerView>(R.id.recyclerView).setAdapter(storiesAdapter)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .setLayoutManager(GridLayoutManager(context, 3))

// Populate RecyclerView with existing stories
        storiesAdapter.setStories(storyGroup.stories)
        // Attached after the adapter and layout manager are in place, so drags act on the
        // populated grid.
        itemTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.recyclerView))

        // Set title based on group name
        val groupName = storyGroup.name
        // A null or empty group name falls back to the generic stories string.
        requireView().findViewById<Toolbar>(R.id.toolbar).setTitle(
            if (groupName == null || groupName.isEmpty()) getString(R.string.stories) else storyGroup.name
        )

        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener(StoryCloseClickListener(this))
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setOnMenuItemClickListener(PlayMenuClickListener(this))
    }

    /**
     * Builds the option rows for one story: EDIT only for photos, then save and delete for every
     * story. A video story therefore gets two rows and a photo gets three.
     */
    fun showStoryOptions(story: PostDraft) {
        val context = requireContext()

        val optionsList: MutableList<PostOption> = ArrayList()
        if (story.postType == MediaType.PHOTO) {
            optionsList.add(
                PostOption(
                    OptionType.EDIT,
                    context.getString(R.string.edit_post),
                    true,
                    R.drawable.ic_pencil
                )
            )
        }
        optionsList.add(
            PostOption(
                OptionType.SAVE_TO_DEVICE,
                context.getString(R.string.save_to_device),
                true,
                R.drawable.ic_download
            )
        )
        optionsList.add(
            PostOption(
                OptionType.DELETE,
                context.getString(R.string.delete_story),
                true,
                R.drawable.ic_delete
            )
        )

        // A bottom sheet sized to its content, so the sheet is as tall as the number of rows.
        val dialogSize = BottomSheet(LayoutMode.WRAP_CONTENT)
        val dialog = MaterialDialog(requireActivity(), dialogSize)
        // The selector gets the dialog so it can dismiss the sheet after running the chosen
        // option.
        val optionSelector = StoryOptionSelector(dialog, this, optionsList, story)
        dialog.customListAdapter(
            PostOptionAdapter(optionsList, optionSelector)
        )
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 3333: result of editing a story image
        if (requestCode == 3333) {
            val newFilePath = data?.getStringExtra("file_path")
            // The result must carry both the new path and the story; if either is missing, nothing
            // changes.
            val originalStory = data?.getSerializableExtra("story") as? PostDraft

            if (originalStory != null && newFilePath != null) {
                val oldFilePath: String? = originalStory.filePath

                originalStory.filePath = newFilePath

                // indexOf finds the story through PostDraft equality; when it returns -1, the
                // group, the adapter and the old file all stay untouched.
                val index: Int = storyGroup.stories.indexOf(originalStory)
                if (index != -1) {
                    storyGroup.stories[index] = originalStory

                    val viewModel = this.viewModel
                    viewModel.updateGroup(storyGroup)
                    storiesAdapter.setStories(storyGroup.stories)

                    // Only a story found in the group lets go of its old file.
                    val oldPath: String = oldFilePath!!
                    // A failed delete is ignored, because the group already points at the new
                    // file.
                    try {
                        File(oldPath).delete()
                    } catch (e: Exception) {
                    }
                }
            }
        } else if (isPickResult(requestCode, resultCode, data)) {
            // The loading dialog is shown before the copy starts and is dismissed by both listener
            // callbacks.
            val mediaFiles = getMediaFromIntent(data)
            showLoading(getString(R.string.importing_stories))

            // The copy runs in a coroutine; on success logStoriesAdded hands the results to
            // StoryImportRunnable on the main thread and logs analytics, while on error only the
            // dialog is dismissed.
            GlobalScope.launch {
                AddPostHelper.copyFiles(
                    requireContext(),
                    mediaFiles,
                    FeedType.STORY,
                    AccountManager.currentAccount!!.type,
                    object : ResultListener<List<CopyResult>> {
                        override fun onResult(postTypes: List<CopyResult>) {
                            dismissDialog()
                            logStoriesAdded(this@StoriesFragment, postTypes)
                        }

                        override fun onError(e: Throwable?) {
                            dismissDialog()
                        }
                    })
            }
        } else if (requestCode == 2222 && resultCode == Activity.RESULT_OK
            && data != null
        ) {
            // 2222: photos picked from Unsplash
            val photos =
                data.getParcelableArrayListExtra<UnsplashPhoto>("EXTRA_PHOTOS")
            var uris: MutableList<Uri> = ArrayList()
            if (photos != null) {
                for (photo in photos) {
                    // Takes the first available size in the order large, regular, medium.
                    var url = ""
                    if (photo.urls.large != null) {
                        url = photo.urls.large!!
                    } else if (photo.urls.regular != null) {
                        url = photo.urls.regular!!
                    } else if (photo.urls.medium != null) {
                        url = photo.urls.medium!!
                    }
                    uris.add(Uri.parse(url))
                }
            } else {
                // A missing extra gives an empty list, which is still passed to copyImages.
                uris = mutableListOf()
            }

            showLoading(getString(R.string.importing_stories))

            GlobalScope.launch {
                AddPostHelper.copyImages(
                    uris,
                    FeedType.STORY,
                    object : ResultListener<List<CopyResult>> {
                        override fun onResult(postTypes: List<CopyResult>) {
                            dismissDialog()
                            logStoriesAdded(this@StoriesFragment, postTypes)
                        }

                        override fun onError(e: Throwable?) {
                            dismissDialog()
                        }
                    })
            }
        }
    }

    companion object {
        /**
         * Posts StoryImportRunnable to the main thread, then logs one "post_added" event per
         * copied file with the type (VIDEO or PHOTO), feed "story" and, when it can be read, the
         * size in whole megabytes.
         */
        private fun logStoriesAdded(fragment: StoriesFragment, copyResults: List<CopyResult>) {
            ThreadUtils.runOnMainThread(StoryImportRunnable(fragment, copyResults))

            for (copyResult in copyResults) {
                val mediaType =
                    if (copyResult.isVideo) MediaType.VIDEO else MediaType.PHOTO

                val type = mediaType.name
                val file = copyResult.file
                var fileSizeMB = -1

                try {
                    // Rounds up to whole MB, e.g. 1,572,864 bytes gives 1.5 and then 2. If length
                    // throws, the value stays -1 and file_size is left out of the event.
                    fileSizeMB = ceil(file.length() / 1024f / 1024.toDouble()).toFloat().toInt()
                } catch (e: Exception) {
                }

                val mFirebaseAnalytics = Firebase.analytics
                val bundle = Bundle()
                type.also {
                    bundle.putString("post_type", it.toString() + "")
                }
                val feedTypeName = "story"
                feedTypeName.also {
                    bundle.putString("feed_type", it.toString() + "")
                }
                if (fileSizeMB != -1) {
                    bundle.putString("file_size", fileSizeMB.toString() + "")
                }
                mFirebaseAnalytics.logEvent("post_added", bundle)
            }
        }

        /**
         * Removes the story and refreshes the grid. If that empties the group, the group is
         * deleted, the fragment is dismissed and a toast is shown; otherwise the shrunken group is
         * saved. In both cases the story's file is then deleted in the background.
         */
        fun deleteStory(fragment: StoriesFragment, story: PostDraft) {
            // Remove from storyGroup
            fragment.storyGroup.stories.remove(story)

            // Update adapter
            fragment.storiesAdapter.setStories(fragment.storyGroup.stories)

            // If group is now empty, delete group
            if (fragment.storyGroup.stories.isEmpty()) {
                // The last story is gone, so the whole group is deleted rather than saved empty.
                fragment.viewModel.deleteGroup(fragment.storyGroup)
                fragment.dismiss()
                AndroidUtils.showToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.story_group_delete),
                    true
                )
            } else {
                fragment.viewModel.updateGroup(fragment.storyGroup)
            }

            // Delete file from storage in background
            ThreadUtils.runInBackground(DeleteFileRunnable(story), true)
        }

        const val NO_REQUEST: Int = 0
    }
}
