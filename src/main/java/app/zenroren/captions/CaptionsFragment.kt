/*
 * Shows caption groups as a row of horizontal tabs above a vertical list of the selected group's
 * captions, filled only after a CaptionLoader run in the background reports back. onViewCreated
 * shows the progress bar and starts the loader. On success it builds the group adapter from
 * CaptionRepository.captionGroups and calls loadCaptions for the selected group. The enclosing
 * CaptionsHashtagGroupFragment drives search through filterCaptions and showDefaultGroup. Both of
 * these do nothing until the loader has finished. Tapping a caption hands it to a
 * ScheduleBaseActivity host and closes the dialog; getCaptionsForGroup and buildGroupFilters are
 * open and can be overridden.
 */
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
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.Locale

open class CaptionsFragment :
    BaseFragment(),
    CaptionsHashtagGroupFragment.CaptionsFragmentInterface,
    CaptionAdapter.OnCaptionClickListener {
    /**
     * Assigned only in the loader's onResult, so showDefaultGroup checks isInitialized before
     * reading the selected filter.
     */
    protected lateinit var captionsGroupsAdapter: FilterAdapter
    /**
     * A new instance is created on every loadCaptions call; filterCaptions then replaces the items
     * of whichever instance is current.
     */
    protected lateinit var captionsAdapter: CaptionAdapter

    companion object {
        private const val initialState = 0
    }

    override val layoutResId: Int
        get() = R.layout.fragment_captions

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The bar stays visible until one of the two loader callbacks hides it.
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE

        ThreadUtils.runInBackground(
            CaptionLoader(
                requireActivity(),
                object : ResultListener<Void?> {
                    override fun onResult(result: Void?) {
                        // Both callbacks return early when isAdded is false, leaving the views
                        // untouched.
                        if (!this@CaptionsFragment.isAdded) {
                            return
                        }

                        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
                            View.GONE

                        captionsGroupsAdapter =
                            FilterAdapter(CaptionSelectedHandler(this@CaptionsFragment))
                        // Passing null selects only the group at index 0, so the first group's
                        // captions are the ones shown first.
                        captionsGroupsAdapter.setFilters(
                            buildGroupFilters(null),
                        )

                        val recyclerView: RecyclerView =
                            requireView().findViewById(R.id.filterRecyclerView)
                        // Groups scroll sideways, while the caption list set up in loadCaptions
                        // uses a vertical LinearLayoutManager.
                        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                        recyclerView.adapter = captionsGroupsAdapter

                        // The selected filter's text doubles as the group key matched by
                        // getCaptionsForGroup.
                        loadCaptions(captionsGroupsAdapter.selectedFilter.text)
                    }

                    override fun onError(error: Throwable) {
                        if (!this@CaptionsFragment.isAdded) {
                            return
                        }

                        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
                            View.GONE
                        showGenericError2()
                    }
                },
            ),
            true,
        )
    }

    /**
     * Matches group names exactly and takes the first match. An unknown or missing group yields an
     * empty list, and every item gets the black_85 colour.
     */
    open fun getCaptionsForGroup(selectedGroup: String): List<CaptionAdapter.CaptionItem> {
        val captions =
            CaptionRepository.captionGroups.find { it.group == selectedGroup }?.data.orEmpty()
        return captions.map { CaptionAdapter.CaptionItem(it, R.color.black_85) }
    }

    /**
     * With a label, every group whose name equals it is selected, and none are if nothing matches.
     * For example, label "B" over groups [A, B] gives [A unselected, B selected]; null over the
     * same groups gives [A selected, B unselected].
     */
    open fun buildGroupFilters(selectedLabel: String?): List<TabLabel> {
        val groups = CaptionRepository.captionGroups
        val filters = mutableListOf<TabLabel>()
        groups.forEachIndexed { index, group ->
            val selected =
                if (selectedLabel == null) index == 0 else group.group == selectedLabel
            filters.add(TabLabel(group.group, selected))
        }
        return filters
    }

    /**
     * The trimmed caption is inserted and the analytics event logged only when the host is a
     * ScheduleBaseActivity, but the parent dialog is dismissed in either case.
     */
    override fun onCaptionClick(caption: String) {
        (activity as? ScheduleBaseActivity)?.let { scheduleBaseActivity ->
            scheduleBaseActivity.onCaptionSelected()
            scheduleBaseActivity.insertCaption(caption.trim(), false)
            Firebase.analytics.logEvent("caption_used", null)
        }
        // Close the enclosing dialog
        (parentFragment as? CaptionsHashtagGroupFragment)?.dismiss()
    }

    /**
     * Searches every group at once, case-insensitively in the default locale. A caption present in
     * two groups appears twice. Does nothing until captionsAdapter has been set by loadCaptions.
     */
    override fun filterCaptions(query: String) {
        if (!::captionsAdapter.isInitialized) {
            return
        }
        val filteredCaptions =
            CaptionRepository.captionGroups
                .flatMap { it.data }
                .filter { it.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault())) }
                .map { CaptionAdapter.CaptionItem(it, R.color.black_85) }
        captionsAdapter.replaceItems(filteredCaptions)
    }

    override fun showDefaultGroup() {
        // Search text can arrive before the loader has built the group adapter, or after the
        // fragment is detached; both cases are ignored.
        if (isAdded && ::captionsGroupsAdapter.isInitialized) {
            loadCaptions(captionsGroupsAdapter.selectedFilter.text)
        }
    }

    /**
     * Needs the view to exist. Each call builds a fresh layout manager and adapter, replacing any
     * filtered list with the full group.
     */
    fun loadCaptions(selectedGroup: String) {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(this.activity)

        captionsAdapter = CaptionAdapter(ArrayList(), this)
        captionsAdapter.replaceItems(getCaptionsForGroup(selectedGroup))
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = captionsAdapter
    }

    override fun onStart() {
        super.onStart()
    }
}
