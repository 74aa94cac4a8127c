/*
 * Fills a caption list from the hashtag groups in CaptionRepository, filters it and sends a chosen
 * tag to the hosting activity. View lookups are cached in a map keyed by view id. That map is
 * cleared in onStartHook and after onDestroyView, so it never hands back views from a destroyed
 * hierarchy. Group tabs and captions are rebuilt from the repository on each call.
 */
package app.zenroren.captions

import android.view.View
import app.captions.CaptionRepository
import app.feed.home.TabLabel
import app.zenroren.caption.ScheduleBaseActivity
import com.dalnera.zenroren.R
import java.util.Locale

class CaptionsFragment2 : CaptionsFragment() {

    private var viewCache6: HashMap<Int, View?>? = null
    /**
     * Creates the map on first use. A cached null counts as a miss, so that id is looked up again.
     * Returns null while the fragment has no view.
     */
    override fun findCachedView(viewId: Int): View? {
        val view = (viewCache6 ?: HashMap<Int, View?>().also { viewCache6 = it }).get(viewId)
        if (view == null) {
            val view2 = getView() ?: return null
            val findViewById = view2.findViewById<View>(viewId)
            viewCache6?.put(viewId, findViewById)
            return findViewById
        }
        return view
    }
    override fun getCaptionsForGroup(selectedGroup: String): List<CaptionAdapter.CaptionItem> {
        // A group name with no match gives an empty list; every caption uses the same colour.
        val captions = CaptionRepository.hashTagGroups
            .find { it.group == selectedGroup }?.data ?: emptyList()
        return captions.map { CaptionAdapter.CaptionItem(it, R.color.black_45) }
    }
    override fun buildGroupFilters(selectedText: String?): List<TabLabel> {
        val groupFilters = mutableListOf<TabLabel>()
        CaptionRepository.hashTagGroups.forEachIndexed { index, captionGroup ->
            val isSelected = if(selectedText == null) index == 0 else captionGroup.group == selectedText
            groupFilters.add(
                TabLabel(
                    captionGroup.group,
                    isSelected
                )
            )
        }

        return groupFilters
    }
    /**
     * Both safe casts make each step do nothing when the activity or parent fragment is of another
     * type.
     */
    override fun onCaptionClick(caption: String) {
        // Add hashtag and close the bottom sheet
        (activity as? ScheduleBaseActivity)?.addHashtag(caption, "tag_db")
        (parentFragment as? CaptionsHashtagGroupFragment)?.dismiss()
    }
    override fun filterCaptions(query: String) {
        val filteredCaptions = mutableListOf<String>()
        
        // Search through all hashtag groups
        for (group in CaptionRepository.hashTagGroups) {
            for (caption in group.data) {
                // Matching is a case-insensitive substring test under the default locale. An empty
                // query matches every caption, and a caption found in two groups is added twice.
                if (caption.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))) {
                    filteredCaptions.add(caption)
                }
            }
        }
        
        val captionItems = filteredCaptions.map {
            CaptionAdapter.CaptionItem(it, R.color.black_45)
        }
        
        captionsAdapter.replaceItems(captionItems)
    }
    override fun onStartHook() {
        viewCache6?.clear()
    }

    /**
     * Clears the view cache after the view is destroyed so later lookups search the new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onStartHook()
    }

}
