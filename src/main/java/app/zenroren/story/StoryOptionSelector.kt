/*
 * Runs the option picked from a story's options sheet. It first logs a "select_post_option" event
 * with the option type and feed "story", then carries out the option and dismisses the sheet. Edit
 * opens the image editor for a photo with request code 3333, which
 * StoriesFragment.onActivityResult handles. Save to device asks for storage permissions when they
 * are missing and otherwise saves in the background. Delete hands off to
 * StoriesFragment.deleteStory.
 */
package app.zenroren.story

import android.content.Intent
import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.dalnera.zenroren.ui.editimage.EditImagePostActivity
import app.data.model.ScheduledPost.MediaType
import app.zenroren.fragment.BaseActivity
import app.zenroren.model.PostDraft
import app.zenroren.model.PostOption
import app.zenroren.model.PostOption.OptionType
import app.zenroren.pages.StoragePermissions
import app.zenroren.pages.ThreadUtils

class StoryOptionSelector(
    private val dialog: MaterialDialog,
    private val fragment: StoriesFragment,
    private val options: MutableList<PostOption>,
    private val story: PostDraft
) : Function1<PostOption, Unit> {
    /**
     * Given to PostOptionAdapter in showStoryOptions and called with the row the user tapped.
     */
    override fun invoke(postOption: PostOption) {
        val type = postOption.type
        val viewModel = fragment.viewModel


        val context = fragment.requireContext()
        val activity = fragment.requireActivity() as BaseActivity

        val mFirebaseAnalytics = Firebase.analytics
        val bundle = Bundle()
        val optionType = type.name
        bundle.putString("option_type", optionType + "")
        val feedTypeName = "story"
        bundle.putString("feed_type", feedTypeName + "")
        mFirebaseAnalytics.logEvent("select_post_option", bundle)

        when (type) {
            OptionType.EDIT -> {
                if (story.postType == MediaType.PHOTO) {
                    val intent = Intent(fragment.context, EditImagePostActivity::class.java)
                    intent.putExtra("story", story)
                    fragment.startActivityForResult(intent, 3333)
                }
            }

            // When permissions are missing, this tap only requests them and does not save
            // anything.
            OptionType.SAVE_TO_DEVICE -> if (!activity.hasStoragePermissions()) {
                val permissions: Array<String> = StoragePermissions.storagePermissions
                activity.requestPermissions(null, permissions)
            } else {
                ThreadUtils.runInBackground(SaveMediaRunnable(story, context), true)
            }

            OptionType.DELETE -> StoriesFragment.Companion.deleteStory(
                fragment,
                story
            )

            else -> {}
        }

        // Reached for every option type, including those that fall into the else branch, so the
        // sheet always closes.
        dialog.dismiss()
    }
}
