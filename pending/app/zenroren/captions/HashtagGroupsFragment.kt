package app.zenroren.captions

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.dao.showToast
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
import java.util.Locale

/**
 * Lists hashtag groups and lets them be added, edited, deleted, searched or inserted into the host
 * activity.
 */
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

    override fun O0(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        N.findViewById<ProgressBar>(R.id.progressBar).visibility =
            View.VISIBLE
        HashtagGroupSync.sync(LoadCallback(this))

        N.findViewById<FloatingActionButton>(R.id.addHashtagGroup)
            .setOnClickListener {
                ScheduleDialog(W0(), this).show()
            }
    }

    override fun onGroupClick(group: TagsGroup) {
        (K() as? ScheduleBaseActivity)?.let { activity ->
            activity.run {
                // Tags are added only when the host is a ScheduleBaseActivity. The close below
                // runs regardless.
                addHashtag(group.getTags(), "tag_groups")
            }
        }
        // Close the enclosing dialog
        (B as? CaptionsHashtagGroupFragment)?.j1()
    }

    private fun loadGroups() {
        val groups: List<TagsGroup> = HashtagGroupSync.groups

        // The empty-state view reflects only the full list. Filtering does not update it.
        N.findViewById<LinearLayout>(R.id.noGroupsView).visibility =
            if (groups.isEmpty()) View.VISIBLE else View.GONE

        val recyclerView: RecyclerView = N.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(W0(), RecyclerView.VERTICAL, false)

        val groupAdapter = HashtagGroupAdapter(groups, this)
        recyclerView.adapter = groupAdapter
    }

    override fun w0() {
        super.w0()
    }

    override fun filterCaptions(query: String) {
        if (!this.m()) return

        // Matches on group name only, case-insensitively in the default locale.
        val filtered =
            HashtagGroupSync.groups.filter { group ->
                group.getTagGroupName().lowercase(Locale.getDefault())
                    .contains(query.trim().lowercase(Locale.getDefault()))
            }

        N.findViewById<RecyclerView>(R.id.recyclerView).adapter =
            HashtagGroupAdapter(filtered, this)
    }

    override fun showDefaultGroup() {
        loadGroups()
    }

    override fun onGroupOptions(
        group: TagsGroup,
        menuView: View,
    ) {
        val popup = PopupMenu(W0(), menuView)
        popup.menuInflater.inflate(R.menu.menu_hashtag_group_options, popup.menu)
        popup.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_edit) {
                ScheduleDialog(W0(), this, group).show()
            } else if (item.itemId == R.id.menu_delete) {
                // Removed from the in-memory list first, so the loadGroups below no longer shows
                // the group while DeleteGroupTask runs in the background.
                HashtagGroupSync.groups.remove(group)
                x0.b.a.c.b().f(PostMetadata())
                ThreadUtils.runInBackground(DeleteGroupTask(group), true)
                loadGroups()
                showToast(
                    W0(),
                    f0(R.string.hashtag_group_deleted),
                    true,
                )
            }
            // Every menu item click is reported as handled.
            true
        }
        popup.show()
    }

    override fun onGroupsUpdated() {
        loadGroups()
    }
}
