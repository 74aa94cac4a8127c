/*
 * Lists the user's hashtag groups from the shared HashtagGroupSync.groups list, starting a sync
 * with a LoadCallback wrapping this fragment when the view is created. loadGroups rebuilds the
 * list and the empty-state view from that shared list. onGroupsUpdated, showDefaultGroup and
 * deletion all call loadGroups. The parent dialog's search filters groups by name. Each group's
 * menu can open ScheduleDialog for editing or delete the group. Tapping a group passes its tags to
 * a ScheduleBaseActivity host and closes the dialog.
 */
package app.zenroren.captions

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.dao.AndroidUtils.showToast
import app.dialog.ScheduleDialog
import app.zenroren.caption.ScheduleBaseActivity
import app.zenroren.fragment.BaseFragment
import app.zenroren.network.models.TagsGroup
import app.zenroren.pages.ThreadUtils
import app.hashtag.DeleteGroupTask
import app.hashtag.HashtagGroupSync
import app.model.PostMetadata
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dalnera.zenroren.R
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class HashtagGroupsFragment :
    BaseFragment(),
    CaptionsHashtagGroupFragment.CaptionsFragmentInterface,
    HashtagGroupAdapter.GroupActionListener,
    ScheduleDialog.ScheduleListener {
    override val layoutResId: Int
        get() = R.layout.fragment_hashtag_groups

    companion object {
        private const val initialState = 0
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
            View.VISIBLE
        HashtagGroupSync.INSTANCE.sync(LoadCallback(this))

        requireView().findViewById<FloatingActionButton>(R.id.addHashtagGroup)
            .setOnClickListener {
                // Opened without a group here, while the edit menu opens it with the group to
                // change.
                ScheduleDialog(requireContext(), this).show()
            }
    }

    override fun onGroupClick(group: TagsGroup) {
        (activity as? ScheduleBaseActivity)?.let { activity ->
            activity.run {
                // The tags are added with the source label "tag_groups".
                addHashtag(group.tags, "tag_groups")
            }
        }
        // Close the enclosing dialog
        (parentFragment as? CaptionsHashtagGroupFragment)?.dismiss()
    }

    /**
     * Needs the view to exist. Each call installs a new adapter over the current shared list and
     * shows the empty-state view only when that list is empty.
     */
    fun loadGroups() {
        val groups: List<TagsGroup> = HashtagGroupSync.groups

        requireView().findViewById<LinearLayout>(R.id.noGroupsView).visibility =
            if (groups.isEmpty()) View.VISIBLE else View.GONE

        val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        val groupAdapter = HashtagGroupAdapter(groups, this)
        recyclerView.adapter = groupAdapter
    }

    override fun onStart() {
        super.onStart()
    }

    override fun filterCaptions(query: String) {
        // Matches group names only, with the query trimmed and both sides lowercased. For example,
        // " Travel " matches "Summer Travel". An empty result does not show the empty-state view.
        if (!this.isAdded) return

        val filtered =
            HashtagGroupSync.groups.filter { group ->
                group.name.lowercase(Locale.getDefault())
                    .contains(query.trim().lowercase(Locale.getDefault()))
            }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter =
            HashtagGroupAdapter(filtered, this)
    }

    override fun showDefaultGroup() {
        // Has no isAdded check, so it relies on the view still existing when the debounced search
        // calls it.
        loadGroups()
    }

    override fun onGroupOptions(
        group: TagsGroup,
        menuView: View,
    ) {
        val popup = PopupMenu(requireContext(), menuView)
        popup.menuInflater.inflate(R.menu.menu_hashtag_group_options, popup.menu)
        popup.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_edit) {
                ScheduleDialog(requireContext(), this, group).show()
            } else if (item.itemId == R.id.menu_delete) {
                // The group is removed from the shared list first, so loadGroups right after
                // already omits it while DeleteGroupTask runs in the background.
                HashtagGroupSync.groups.remove(group)
                EventBus.getDefault().post(PostMetadata())
                ThreadUtils.runInBackground(DeleteGroupTask(group), true)
                loadGroups()
                showToast(
                    requireContext(),
                    getString(R.string.hashtag_group_deleted),
                    true,
                )
            }
            // Returns true for every item, so each click counts as handled.
            true
        }
        popup.show()
    }

    /**
     * Rebuilds the list from the shared list whenever this callback is invoked.
     */
    override fun onGroupsUpdated() {
        loadGroups()
    }
}
