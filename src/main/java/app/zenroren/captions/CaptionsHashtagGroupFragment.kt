/*
 * Hosts a full-screen dialog with a search box, a captions/hashtags tab pair and a child fragment
 * placed in fragment_container. Typing is debounced by 500 ms on a Handler. After the delay, blank
 * text goes to the current child's showDefaultGroup and other text goes, trimmed, to its
 * filterCaptions. switchFragment sets the lateinit fragmentListener before the runnable can run,
 * and each tab click swaps the child, restyles the tabs and clears the search box. The "type"
 * argument picks the first child and decides whether the tabs are shown at all.
 */
package app.zenroren.captions

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.data.dao.AndroidUtils
import com.dalnera.zenroren.R

class CaptionsHashtagGroupFragment : DialogFragment() {
    private lateinit var fragmentListener: CaptionsFragmentInterface
    private lateinit var screenType: String
    /**
     * Raw text from the latest onTextChanged; searchRunnable trims it only when filtering.
     */
    @JvmField
    var searchQuery: String = ""

    @JvmField
    val searchHandler = Handler()
    @JvmField
    val searchRunnable =
        Runnable {
            if (searchQuery.isBlank()) {
                fragmentListener.showDefaultGroup()
            } else {
                fragmentListener.filterCaptions(searchQuery.trim())
            }
        }

    /**
     * Implemented by each child placed through switchFragment; the cast there fails for a fragment
     * that does not implement it.
     */
    interface CaptionsFragmentInterface {
        fun showDefaultGroup()

        fun filterCaptions(query: String)
    }

    companion object {
        private const val initialState = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // When the arguments are null or hold no "type" string, the screen falls back to "caption".
        screenType = arguments?.getString("type") ?: "caption"

        (requireView().findViewById<EditText>(R.id.searchBox))
            .setHint(getString(R.string.search))
        // The clear button starts hidden and is shown only while the box holds non-blank text.
        requireView().findViewById<ImageView>(R.id.clearSearch).visibility = View.GONE

        requireView().findViewById<ImageView>(R.id.clearSearch).setOnClickListener {
            // Clearing the text also fires onTextChanged, which schedules showDefaultGroup on the
            // current child 500 ms later.
            requireView().findViewById<EditText>(R.id.searchBox).setText("")
            requireView().findViewById<ImageView>(R.id.clearSearch).visibility = View.GONE
        }

        requireView().findViewById<EditText>(R.id.searchBox).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    searchQuery = s.toString()
                    requireView().findViewById<ImageView>(R.id.clearSearch).visibility =
                        if (s.isNullOrBlank()) View.GONE else View.VISIBLE

                    // Debounce: typing "a" then "b" within 500 ms cancels the pending run for "a",
                    // so filterCaptions runs once with "ab", 500 ms after the last keystroke.
                    searchHandler.removeCallbacks(searchRunnable)
                    searchHandler.postDelayed(searchRunnable, 500)
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        // Styling runs before the child is chosen. Any type other than "caption" shows
        // HashtagGroupsFragment, but only "hashtag_group" hides the tabs.
        updateTabStyles(true)
        switchFragment(if (screenType == "caption") CaptionsFragment() else HashtagGroupsFragment())

        // Tapping outside the content closes the dialog
        requireView().findViewById<FrameLayout>(R.id.dummyView).setOnClickListener {
            dismiss()
        }
    }

    /**
     * In "hashtag_group" mode it returns before any click listeners are set, so the tabs get none.
     * Otherwise each call replaces both tab listeners.
     */
    private fun updateTabStyles(captionsSelected: Boolean) {
        if (screenType == "hashtag_group") {
            requireView().findViewById<RelativeLayout>(R.id.captionsHashtagTabs).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.hashtagGroupText).visibility = View.VISIBLE
            return
        } else {
            requireView().findViewById<RelativeLayout>(R.id.captionsHashtagTabs).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.hashtagGroupText).visibility = View.GONE
        }

        if (captionsSelected) {
            requireView().findViewById<TextView>(
                R.id.btnCaptions,
            ).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

            requireView().findViewById<TextView>(
                R.id.btnCaptions,
            ).background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_rect_captions_hashtags_tabs,
                )

            requireView()
                .findViewById<TextView>(
                    R.id.btnHashtags,
                ).background = null

            requireView().findViewById<TextView>(
                R.id.btnHashtags,
            ).setTextColor(ContextCompat.getColor(requireContext(), R.color.black_85))
        } else {
            requireView().findViewById<TextView>(
                R.id.btnCaptions,
            ).setTextColor(ContextCompat.getColor(requireContext(), R.color.black_85))

            requireView()
                .findViewById<TextView>(
                    R.id.btnCaptions,
                ).background = null

            requireView()
                .findViewById<TextView>(
                    R.id.btnHashtags,
                ).background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_rect_captions_hashtags_tabs,
                )

            requireView().findViewById<TextView>(
                R.id.btnHashtags,
            ).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }

        // Padding is applied after the backgrounds because assigning a background drawable can
        // replace a view's padding with the drawable's own.
        val padH = AndroidUtils.dpToPx(requireContext(), 24)
        val padV = AndroidUtils.dpToPx(requireContext(), 10)
        requireView().findViewById<TextView>(R.id.btnCaptions).setPadding(padH, padV, padH, padV)
        requireView().findViewById<TextView>(R.id.btnHashtags).setPadding(padH, padV, padH, padV)

        // The new child becomes fragmentListener, and clearing the box then makes it receive
        // showDefaultGroup after the debounce delay.
        requireView().findViewById<TextView>(R.id.btnHashtags).setOnClickListener {
            val fragment = CaptionsFragment2()
            switchFragment(fragment)
            updateTabStyles(false)
            requireView().findViewById<EditText>(R.id.searchBox).setText("")
        }

        requireView().findViewById<TextView>(R.id.btnCaptions).setOnClickListener {
            val fragment = CaptionsFragment()
            switchFragment(fragment)
            updateTabStyles(true)
            requireView().findViewById<EditText>(R.id.searchBox).setText("")
        }
    }

    /**
     * The view with this id in this fragment's view; null while there is no view.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    private fun switchFragment(fragment: Fragment) {
        // The listener is set at once, but commit() runs later, so a pending search can reach a
        // child that is not yet added. CaptionsFragment guards against this with isAdded.
        fragmentListener = fragment as CaptionsFragmentInterface
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment)
        transaction.commit()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.activity_captions, container, false)
}
