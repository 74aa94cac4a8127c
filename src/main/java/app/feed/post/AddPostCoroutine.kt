/*
 * Turns media the user picked into new posts for the current account, copying the files first and
 * then choosing a post shape from the copy results. AddPostHelper.copyFiles does the copying and
 * reports back through a ResultListener, so all post creation happens in that callback. The
 * progress dialog shown first is dismissed on both the success and the error path. A single result
 * or a singleOnly request makes one post per item, and several results make one carousel.
 */
package app.feed.post

import android.net.Uri
import android.os.Bundle
import app.account2.AccountManager
import app.data.model.ScheduledPost as Post
import app.data.model.SocialAccount
import app.zenroren.helper.AddPostHelper
import app.zenroren.model.FeedType
import app.zenroren.pages.ResultListener
import app.zenroren.pages.MediaPickerKt.SelectedMedia
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.dalnera.zenroren.R
import kotlin.math.ceil

suspend fun PostFeedFragment.addPost(uris: List<SelectedMedia>, account: SocialAccount, singleOnly: Boolean) {
    showProgressDialog(getString(R.string.importing_posts))
    AddPostHelper.copyFiles(
        requireContext(),
        uris, FeedType.POST, account.type, object : ResultListener<List<AddPostHelper.CopyResult>> {
            override fun onResult(data: List<AddPostHelper.CopyResult>) {
                dismissProgressDialog()

                // A singleOnly request with several files still makes one separate post per file.
                // An empty result with singleOnly false goes to the carousel branch.
                if (singleOnly || data.size == 1) {
                    for (item in data) {
                        if (item.isVideo) {
                            val mediaType = Post.MediaType.VIDEO
                            // Videos are inserted directly with an empty caption. Non-video items
                            // go through createSinglePost instead.
                            val post = Post(
                                AccountManager.getCurrentAccountId(),
                                item.file.absolutePath,
                                "",
                                mediaType
                            )
                            viewModel.insertPost(post)

                            val postType = mediaType.name
                            // file size in MB, -1 when it can't be read
                            var fileSize = -1
                            try {
                                // Float division rounds the size up to whole megabytes, so
                                // 5,500,000 bytes gives 5.25 and then 6. A missing file has length
                                // 0 and records "0".
                                fileSize = ceil(item.file.length() / 1024f / 1024).toInt()
                            } catch (e: Exception) {
                            }
                            val analytics = Firebase.analytics
                            val bundle = Bundle()
                            bundle.putString("post_type", postType)
                            bundle.putString("feed_type", "post")
                            // When length() threw, fileSize stays -1 and the bundle omits
                            // file_size.
                            if (fileSize != -1) {
                                bundle.putString("file_size", fileSize.toString())
                            }
                            analytics.logEvent("post_added", bundle)

                            maybeShowAd()
                        } else {
                            createSinglePost(item.file, null)
                        }
                    }
                } else {
                    // Every copied file becomes part of one carousel.
                    createCarouselPost(data, null)
                }
            }

            override fun onError(e: Throwable) {
                dismissProgressDialog()
                showGenericError2()
            }

        })
}
