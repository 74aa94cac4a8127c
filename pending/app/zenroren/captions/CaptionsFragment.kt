package app.zenroren.captions

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.captions.CaptionLoader
import app.captions.CaptionRepository
import app.feed.home.TabLabel
import app.feed.post.FilterAdapter
import app.zenroren.caption.ScheduleBaseActivity
import app.zenroren.fragment.BaseFragment
import app.zenroren.pages.ResultListener
import app.zenroren.pages.ThreadUtils
import com.dalnera.zenroren.R
import java.util.Locale

/**
 * Shows caption groups as horizontal filter tabs, with the captions of the selected group below
 * them.
 */
open class CaptionsFragment :
    BaseFragment(),
    CaptionsHashtagGroupFragment.CaptionsFragmentInterface,
    CaptionAdapter.OnCaptionClickListener {
    protected lateinit var captionsGroupsAdapter: FilterAdapter
    protected lateinit var captionsAdapter: CaptionAdapter

    companion object {
        private const val initialState = 0
    }

    override val layoutResId: Int
        get() = R.layout.fragment_captions

    override fun O0(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        N.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE

        ThreadUtils.runInBackground(
            CaptionLoader(
                U0(),
                object : ResultListener<Void?> {
                    override fun onResult(result: Void?) {
                        // Both callbacks return early when m() is false, leaving the views
                        // untouched.
                        if (!this@CaptionsFragment.m()) {
                            return
                        }

                        N.findViewById<ProgressBar>(R.id.progressBar).visibility =
                            View.GONE

                        captionsGroupsAdapter =
                            FilterAdapter(CaptionSelectedHandler(this@CaptionsFragment))
                        // Passing null selects the first group.
                        captionsGroupsAdapter.setFilters(
                            buildGroupFilters(null),
                        )

                        val recyclerView: RecyclerView =
                            N.findViewById(R.id.filterRecyclerView)
                        recyclerView.layoutManager = LinearLayoutManager(W0(), RecyclerView.HORIZONTAL, false)
                        recyclerView.adapter = captionsGroupsAdapter

                        loadCaptions(captionsGroupsAdapter.findSelectedFilter().text)
                    }

                    override fun onError(error: Throwable) {
                        if (!this@CaptionsFragment.m()) {
                            return
                        }

                        N.findViewById<ProgressBar>(R.id.progressBar).visibility =
                            View.GONE
                        showGenericError2()
                    }
                },
            ),
            true,
        )
    }

    /**
     * An unknown group yields an empty list rather than an error.
     */
    private fun getCaptionsForGroup(selectedGroup: String): List<CaptionAdapter.CaptionItem> {
        val captions =
            CaptionRepository.captionGroups.find { it.group == selectedGroup }?.data.orEmpty()
        return captions.map { CaptionAdapter.CaptionItem(it, R.color.black_85) }
    }

    /**
     * With null, only index 0 is selected. Otherwise every group whose name equals selectedLabel
     * is selected, which may be none. Example: [A, B, C] with "B" selects only B.
     */
    private fun buildGroupFilters(selectedLabel: String?): List<TabLabel> {
        val groups = CaptionRepository.captionGroups
        val filters = mutableListOf<TabLabel>()
        groups.forEachIndexed { index, group ->
            val selected =
                if (selectedLabel == null) index == 0 else group.group == selectedLabel
            filters.add(TabLabel(group.group, selected))
        }
        return filters
    }

    override fun onCaptionClick(caption: String) {
        (K() as? ScheduleBaseActivity)?.let { scheduleBaseActivity ->
            scheduleBaseActivity.onCaptionSelected()
            // The insert, trim and "caption_used" event happen only when the host is a
            // ScheduleBaseActivity. The close below runs regardless.
            scheduleBaseActivity.insertCaption(caption.trim(), false)
            d.j.e.o.b.a_2.a(d.j.e.c0.a_2.a).a("caption_used", null)
        }
        // Close the enclosing dialog
        (B as? CaptionsHashtagGroupFragment)?.j1()
    }

    /**
     * Searches every group at once, case-insensitively in the default locale. A caption present in
     * two groups appears twice. Requires captionsAdapter to have been set by loadCaptions.
     */
    override fun filterCaptions(query: String) {
        val filteredCaptions =
            CaptionRepository.captionGroups
                .flatMap { it.data }
                .filter { it.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault())) }
                .map { CaptionAdapter.CaptionItem(it, R.color.black_85) }
        captionsAdapter.replaceItems(filteredCaptions)
    }

    override fun showDefaultGroup() {
        if (m()) {
            // captionsGroupsAdapter is assigned only in onResult.
            loadCaptions(captionsGroupsAdapter.findSelectedFilter().text)
        }
    }

    private fun loadCaptions(selectedGroup: String) {
        N.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(this.K())

        // A fresh adapter and layout manager are created on each call, discarding the previous
        // ones.
        captionsAdapter = CaptionAdapter(ArrayList(), this)
        captionsAdapter.replaceItems(getCaptionsForGroup(selectedGroup))
        N.findViewById<RecyclerView>(R.id.recyclerView).adapter = captionsAdapter
    }

    override fun w0() {
        super.w0()
    }
}
