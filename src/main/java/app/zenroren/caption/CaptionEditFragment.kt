/*
 * Full-screen dialog for editing a post or story caption. It counts hashtags and characters as the
 * user types, and copies each edit into the caption field of the host ScheduleBaseActivity.
 * onViewCreated reads the text and feed type from the arguments, attaches the watcher and then
 * loads the text, so the watcher also runs once for the initial text. The account types the
 * activity reports decide which counters show, and story mode hides them all.
 */
package app.zenroren.caption

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import com.dalnera.zenroren.R
import app.data.model.SocialAccount
import app.zenroren.fragment.BaseDialogFragment
import app.zenroren.model.FeedType
import com.dalnera.zenroren.view.CharacterCountView
import kotlinx.android.synthetic.main.fragment_caption_edit_text.*
import java.util.regex.Pattern

class CaptionEditFragment : BaseDialogFragment() {

    /**
     * Set from the host activity in onViewCreated. The watcher writes into its captionEditText, so
     * it must be assigned before any text is set.
     */
    lateinit var planPublishActivity: ScheduleBaseActivity
    lateinit var feedType: FeedType

    override fun getLayoutResId(): Int = R.layout.fragment_caption_edit_text
    override fun shouldUseFullScreen(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        val text = arguments?.getString("text").orEmpty()
        // A missing argument, or one that is not a FeedType, falls back to POST.
        feedType = arguments?.getSerializable("feed_type") as? FeedType
            ?: FeedType.POST

        // This must run before setText below, because setText fires the watcher, which reads this
        // lateinit field. It throws ClassCastException if the host is another activity type.
        planPublishActivity = activity as ScheduleBaseActivity

        captionEditText.apply {
            // The listener is attached before setText, so loading the initial text runs
            // afterTextChanged once, which counts the text and mirrors it to the activity.
            addTextChangedListener(textWatcher)
            setText(text)
            setSelection(text.length)
            requestFocus()
        }

        toolbar.apply {
            title = getString(
                if (feedType == FeedType.STORY) R.string.write_caption_story_title
                else R.string.write_caption_title
            )
            setNavigationOnClickListener(CloseClickListener(this@CaptionEditFragment))
        }


        // All three counters start hidden and are shown only for a matching account type, so an
        // empty account list leaves them all hidden.
        tweetCountText.apply { visibility = View.GONE }
        charCountText.apply { visibility = View.GONE }
        hashtagsCountText.apply { visibility = View.GONE }
        planPublishActivity.getAccountList().run {

            if (any { it.type == SocialAccount.AccountType.TWITTER }) {
                tweetCountText.apply { visibility = View.VISIBLE }
            }

            // Instagram, Facebook and anonymous accounts share the character and hashtag counters,
            // while Twitter accounts get the tweet counter.
            if (any { it.type in listOf(SocialAccount.AccountType.INSTAGRAM, SocialAccount.AccountType.FACEBOOK, SocialAccount.AccountType.ANONYMOUS) }) {
                charCountText.apply { visibility = View.VISIBLE }
                hashtagsCountText.apply { visibility = View.VISIBLE }
            }
        }

        // Stories hide the whole counter layout and use the notes hint instead of the caption
        // hint.
        if (feedType == FeedType.STORY) {
            counterLayout.visibility = View.GONE
            captionEditText.hint =
                getString(R.string.notes_hint_text)
        } else {
            counterLayout.visibility = View.VISIBLE
            captionEditText.hint =
                getString(R.string.caption_hint_text)
            updateCounts(
                text,
                hashtagsCountText,
                charCountText,
                tweetCountText
            )
        }


    }


    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            updateCounts(
                s.toString(),
                hashtagsCountText,
                charCountText,
                tweetCountText
            )

            // Mirror the caption into the publishing screen's editor
            planPublishActivity.captionEditText.apply {
                // Copies the whole caption and puts the cursor at the end of the copied text.
                val caption = s.toString()
                setText(caption)
                setSelection(caption.length)
            }
        }
    }

    /**
     * The counter views are nullable and each is skipped when null. The post and tweet counters
     * get the same character count and differ only by CountMode.
     */
    fun updateCounts(
        caption: String?,
        hashTagCountText: CharacterCountView?,
        charCountText: CharacterCountView?,
        tweetCountText: CharacterCountView?
    ) {
        val hashTags = if (!caption.isNullOrEmpty()) {
            // Each '#' directly followed by one or more word characters counts once. "Hi #sun #sea
            // #" gives 2, because the final '#' has nothing after it, and "##tag" gives 1.
            val pattern = Pattern.compile("#(\\w+)")
            val matcher = pattern.matcher(caption)
            var count = 0
            while (matcher.find()) count++
            count
        } else 0

        // Length in UTF-16 units, with null counting as 0. "Hi #sun #sea #" gives 14.
        val charCount = caption?.length ?: 0
        hashTagCountText?.updateCount(hashTags, CharacterCountView.CountMode.HASHTAG)
        charCountText?.updateCount(charCount, CharacterCountView.CountMode.POST)
        tweetCountText?.updateCount(charCount, CharacterCountView.CountMode.TWEET)
    }
}
