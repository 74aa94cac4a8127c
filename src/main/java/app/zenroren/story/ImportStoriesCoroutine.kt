/*
 * Imports picked media as stories. It shows a progress dialog and copies the files through
 * AddPostHelper for the current account's type. When the copy succeeds, it hands the copies to
 * StoryGroupCreator on the view model's executor and, if the fragment is still attached, posts an
 * interstitial ad task to the main thread. When the copy fails, it dismisses the dialog and shows
 * a generic error.
 */
package app.zenroren.story

import android.content.Context
import app.account2.AccountManager
import app.zenroren.helper.AddPostHelper
import app.zenroren.model.FeedType
import app.zenroren.pages.ResultListener
import app.zenroren.pages.MediaPickerKt.SelectedMedia
import app.zenroren.pages.ThreadUtils
import com.dalnera.zenroren.R
import zenroren.plan.StoryGroupCreator

internal class ImportStoriesCoroutine(private val resultFragment: StoryGroupsFragment, private val result: List<SelectedMedia>) {
    suspend fun invokeSuspend() {
        // Both result paths of the listener dismiss this dialog, so it never stays open after the
        // copy ends.
        resultFragment.showProgressDialog(
            resultFragment.getString(
                R.string.importing_stories
            )
        )
        var context: Context = resultFragment.requireContext()
        val providerInfoList = result
        // This throws if no account is current when the import starts.
        val type = AccountManager.currentAccount!!.type
        AddPostHelper.copyFiles(
            context,
            providerInfoList,
            FeedType.STORY,
            type,
            object : ResultListener<List<AddPostHelper.CopyResult>> {
                override fun onResult(value: List<AddPostHelper.CopyResult>) {
                    resultFragment.dismissProgressDialog()
                    val viewModel = resultFragment.viewModel
                    // The account is read again when the result arrives, not taken from the one
                    // read before the copy.
                    val user = AccountManager.currentAccount!!
                    // Story groups are built in the background on the view model's executor
                    viewModel.executor.submit(
                        StoryGroupCreator(
                            viewModel,
                            value,
                            user
                        )
                    )
                    // The fragment may have been detached while files were copying. In that case
                    // only the ad task is skipped, and the story groups are still submitted.
                    if (resultFragment.isAdded()) {
                        ThreadUtils.runOnMainThread(InterstitialAdTask(resultFragment))
                    }
                }

                // The error passed in is not used; the user sees only the generic message.
                override fun onError(t: Throwable?) {
                    resultFragment.dismissProgressDialog()
                    resultFragment.showGenericError2()
                }
            }
        )
    }
}
