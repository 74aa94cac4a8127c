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
import app.data.dao.dpToPx
import com.dalnera.zenroren.R
import k0.i.c.a_2
import k0.n.b.k0_2
import k0.n.b.l
import k0.n.b.m

/**
 * Hosts the search box and the captions/hashtags tabs. The child placed in fragment_container
 * receives the debounced search through CaptionsFragmentInterface.
 */
class CaptionsHashtagGroupFragment : l() {
    /**
     * Reassigned on every switchFragment, so a pending search always reaches whichever child was
     * shown last.
     */
    private lateinit var fragmentListener: CaptionsFragmentInterface
    private lateinit var screenType: String
    private var searchQuery: String = ""

    /**
     * The no-argument Handler binds to the looper of the thread that builds this fragment, and
     * searchRunnable runs on that thread.
     */
    private val searchHandler = Handler()
    /**
     * A blank query (empty or whitespace only) restores the default list. Otherwise the query is
     * trimmed first, so "  sun " becomes filterCaptions("sun").
     */
    private val searchRunnable =
        Runnable {
            if (searchQuery.isBlank()) {
                fragmentListener.showDefaultGroup()
            } else {
                fragmentListener.filterCaptions(searchQuery.trim())
            }
        }

    interface CaptionsFragmentInterface {
        fun showDefaultGroup()

        fun filterCaptions(query: String)
    }

    companion object {
        private const val initialState = 0
    }

    override fun q0(savedInstanceState: Bundle?) {
        super.q0(savedInstanceState)
        n1(2, R.style.FullScreenDialog)
    }

    override fun O0(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // When m_2 is null or holds no "type" string, the screen falls back to "caption".
        screenType = m_2?.getString("type") ?: "caption"

        (N.findViewById<EditText>(R.id.searchBox))
            .setHint(f0(R.string.search))
        N.findViewById<ImageView>(R.id.clearSearch).visibility = View.GONE

        // setText("") fires onTextChanged, which also schedules the default list.
        N.findViewById<ImageView>(R.id.clearSearch).setOnClickListener {
            N.findViewById<EditText>(R.id.searchBox).setText("")
            N.findViewById<ImageView>(R.id.clearSearch).visibility = View.GONE
        }

        N.findViewById<EditText>(R.id.searchBox).addTextChangedListener(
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
                    N.findViewById<ImageView>(R.id.clearSearch).visibility =
                        if (s.isNullOrBlank()) View.GONE else View.VISIBLE

                    // Debounce: each change cancels the pending search and restarts the 500 ms
                    // wait. Typing "abc" quickly yields one search for "abc".
                    searchHandler.removeCallbacks(searchRunnable)
                    searchHandler.postDelayed(searchRunnable, 500)
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        // This also installs the tab click listeners, except for "hashtag_group", where it returns
        // early.
        updateTabStyles(true)
        // Any type other than "caption" shows HashtagGroupsFragment.
        switchFragment(if (screenType == "caption") CaptionsFragment() else HashtagGroupsFragment())

        // Tapping outside the content closes the dialog
        N.findViewById<FrameLayout>(R.id.dummyView).setOnClickListener {
            j1()
        }
    }

    private fun updateTabStyles(captionsSelected: Boolean) {
        // The hashtag-group screen has no tabs, so colours, padding and listeners are skipped.
        if (screenType == "hashtag_group") {
            N.findViewById<RelativeLayout>(R.id.captionsHashtagTabs).visibility =
                View.GONE
            N.findViewById<TextView>(R.id.hashtagGroupText).visibility = View.VISIBLE
            return
        } else {
            N.findViewById<RelativeLayout>(R.id.captionsHashtagTabs).visibility =
                View.VISIBLE
            N.findViewById<TextView>(R.id.hashtagGroupText).visibility = View.GONE
        }

        if (captionsSelected) {
            N.findViewById<TextView>(
                R.id.btnCaptions,
            ).setTextColor(a_2.b(W0(), R.color.white))

            N.findViewById<TextView>(
                R.id.btnCaptions,
            ).background =
                a_2.b.b(
                    W0(),
                    R.drawable.bg_rect_captions_hashtags_tabs,
                )

            N
                .findViewById<TextView>(
                    R.id.btnHashtags,
                ).background = null

            N.findViewById<TextView>(
                R.id.btnHashtags,
            ).setTextColor(a_2.b(W0(), R.color.black_85))
        } else {
            N.findViewById<TextView>(
                R.id.btnCaptions,
            ).setTextColor(a_2.b(W0(), R.color.black_85))

            N
                .findViewById<TextView>(
                    R.id.btnCaptions,
                ).background = null

            N
                .findViewById<TextView>(
                    R.id.btnHashtags,
                ).background =
                a_2.b.b(
                    W0(),
                    R.drawable.bg_rect_captions_hashtags_tabs,
                )

            N.findViewById<TextView>(
                R.id.btnHashtags,
            ).setTextColor(a_2.b(W0(), R.color.white))
        }

        // Re-applied on every call because assigning a background drawable can replace the view's
        // padding with the drawable's own. Here it is 24 dp horizontal and 10 dp vertical,
        // converted to pixels.
        val padH = W0().dpToPx(24)
        val padV = W0().dpToPx(10)
        N.findViewById<TextView>(R.id.btnCaptions).setPadding(padH, padV, padH, padV)
        N.findViewById<TextView>(R.id.btnHashtags).setPadding(padH, padV, padH, padV)

        N.findViewById<TextView>(R.id.btnHashtags).setOnClickListener {
            // This must implement CaptionsFragmentInterface, or the cast in switchFragment throws.
            val fragment = HashtagsFragment()
            switchFragment(fragment)
            updateTabStyles(false)
            // Cleared after the switch, so the debounced default request goes to the new child.
            N.findViewById<EditText>(R.id.searchBox).setText("")
        }

        N.findViewById<TextView>(R.id.btnCaptions).setOnClickListener {
            val fragment = CaptionsFragment()
            switchFragment(fragment)
            updateTabStyles(true)
            N.findViewById<EditText>(R.id.searchBox).setText("")
        }
    }

    private fun switchFragment(fragment: m) {
        // Throws ClassCastException for a fragment lacking CaptionsFragmentInterface.
        fragmentListener = fragment as CaptionsFragmentInterface
        val transaction: k0_2 = k0.n.b.a_2(M())
        // Replaces whatever child currently occupies fragment_container.
        transaction.g(R.id.fragment_container, fragment)
        transaction.d()
    }

    override fun w0() {
        super.w0()
    }

    override fun u0(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.activity_captions, container, false)
}
