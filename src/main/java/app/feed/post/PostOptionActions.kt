package app.feed.post

import android.content.Intent
import android.os.Bundle
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.dalnera.zenroren.R
import app.account2.AccountManager
import app.data.dao.AndroidUtils
import app.data.model.PostDraft as InstagramPosts
import app.data.model.ScheduledPost as Post
import app.data.model.PostResponse as ScheduledPost
import zenroren.plan.FeedPostViewModel
import app.zenroren.fragment.BaseActivity
import app.zenroren.fragment.BaseFragment
import app.zenroren.model.PostOption
import app.zenroren.pages.AppLog
import app.zenroren.pages.ClipboardUtils
import app.zenroren.pages.InterstitialAdLoadCallback as InterstitialLoadListener
import app.zenroren.pages.MediaFileManager
import app.feed.planner.pages.PermissionGroup
import app.zenroren.pages.PostPublisher
import app.zenroren.pages.PostRepository
import app.zenroren.pages.ResultListener
import app.zenroren.pages.ThreadUtils
import app.zenroren.reminders.AlarmScheduler
import com.dalnera.zenroren.ui.editimage.EditCarouselPostActivity
import com.dalnera.zenroren.ui.editimage.EditImagePostActivity
import com.dalnera.zenroren.ui.plan.PlanPublishPostActivity
import com.dalnera.zenroren.ui.plan.PlanPublishScheduledPostActivity
import com.dalnera.zenroren.ui.splitphoto.NineGridActivity
import net.gotev.uploadservice.UploadService
import java.io.File

/**
 * Runs the action for a tapped post option. Branches that return early skip tryShowInterstitialAd at
 * the end. Edit, Plan, Split, Download (with permission) and Copy reach it.
 */
object PostOptionActions {
    @JvmStatic
    fun handleOption(postOptionType: PostOption.OptionType, fragment: BaseFragment, feedPost: FeedPost<*>, viewModel: FeedPostViewModel) {
        val context = fragment.requireContext()
        val baseActivity = fragment.requireActivity() as BaseActivity
        val firebaseAnalytics = Firebase.analytics
        val bundle = Bundle()
        bundle.putString("post_type", PostRepository.getFeedPostType(feedPost).name)
        bundle.putString("option_type", postOptionType.name)
        bundle.putString("post_state", PostRepository.getFeedPostState(feedPost).name)
        bundle.putString("feed_type", "post")
        // Logged before any check, so taps that end in a refusal toast are counted too.
        firebaseAnalytics.logEvent("select_post_option", bundle)
        // Dispatches on the enum ordinal, so reordering PostOption.Type constants changes which
        // branch runs.
        when (postOptionType.ordinal) {
            0 -> { // Edit
                if (feedPost.type == FeedPost.FeedPostType.INSTAGRAM_POST) {
                    AndroidUtils.showToast(context, context.getString(R.string.edit_not_possible_posted), true)
                    return
                } else if (feedPost.type == FeedPost.FeedPostType.SCHEDULED_POST) {
                    AndroidUtils.showToast(context, context.getString(R.string.scheduled_post_edit_not_allowed), false)
                    return
                } else {
                    // Videos are turned away before the cast to Post, so only photos and carousels
                    // reach an editor.
                    if (PostRepository.getFeedPostType(feedPost) === Post.MediaType.VIDEO) {
                        AndroidUtils.showToastResource(context, R.string.video_edit_coming_soon, false)
                        return
                    } else {
                        val post = feedPost.data as Post
                        val intent: Intent
                        if (post.mediaType === Post.MediaType.CAROUSEL) {
                            intent = Intent(fragment.activity, EditCarouselPostActivity::class.java)
                            intent.putExtra("post", post)
                        } else {
                            intent = Intent(fragment.activity, EditImagePostActivity::class.java)
                            intent.putExtra("post", post)
                        }
                        // The result comes back to the fragment's onActivityResult under this
                        // request code.
                        fragment.startActivityForResult(intent, 3333)
                    }
                }
            }
            // Ordinal 12; only local posts can have a running auto post, other kinds just return.
            12 -> { // Stop auto post
                if (feedPost.type == FeedPost.FeedPostType.POST) {
                    val post = feedPost.data as Post
                    // Stop every running upload that belongs to this post; upload ids start with
                    // the post's local id and "$$$"
                    UploadService.taskList
                            .filter { it.startsWith("${post.localId}\$\$\$") }
                            .map {
                                UploadService.stopUpload(it)
                                AppLog.d("PostScheduleUtils", "Stopping upload $it")
                            }
                    // Clearing the upload info and setting the time to -1 leaves the post
                    // unscheduled once the view model saves it.
                    post.uploadInfo = null
                    post.scheduledTime = -1
                    viewModel.updatePost(feedPost)
                }
                return
            }
            1 -> { // Plan Post
                // The casts assume ordinal 0 holds a Post, 1 a ScheduledPost and the rest
                // InstagramPosts.
                when (feedPost.type.ordinal) {
                    0 -> {
                        val post = feedPost.data as Post
                        val intent = Intent(fragment.activity, PlanPublishPostActivity::class.java)
                        intent.putExtra("post", post)
                        fragment.startActivityForResult(intent, 4444)
                        // The interstitial only loads for the main post feed, after the plan
                        // screen has been started.
                        if (fragment is PostFeedFragment) {
                            val activity = fragment.requireActivity()
                            val callback = FilterDataCallback(fragment)
                            val adUnitId = activity.getString(R.string.interstitial_auto_post)
                            InterstitialAd.load(activity, adUnitId, AdRequest.Builder().build(), InterstitialLoadListener(callback))
                        }
                    }
                    1 -> {
                        val post = feedPost.data as ScheduledPost
                        val intent = Intent(fragment.activity, PlanPublishScheduledPostActivity::class.java)
                        intent.putExtra("scheduled_post", post)
                        fragment.startActivityForResult(intent, 4444)
                    }
                    else -> AndroidUtils.showToastResource(context, R.string.plan_not_possible, false)
                }
            }
            2 -> { // Publish Now
                // Without permission this only asks for it and returns, so the user has to tap
                // Publish again.
                if (!baseActivity.hasStoragePermissions()) {
                    val perms = PermissionGroup.STORAGE
                    baseActivity.requestPermissions(null, perms)
                } else {
                    when (feedPost.type.ordinal) {
                        0 -> {
                            val post = feedPost.data as Post
                            // The dialog is shown before the account check, so a missing account
                            // goes through onError to dismiss it.
                            fragment.showProgressDialog(context.getString(R.string.saving_post))
                            val listener = object : ResultListener<Post> {
                                override fun onResult(data: Post) {
                                    fragment.dismissProgressDialog()
                                    viewModel.updatePost(FeedPost(FeedPost.FeedPostType.POST, data))
                                }

                                override fun onError(error: Throwable?) {
                                    fragment.dismissProgressDialog()
                                    fragment.showGenericError2()
                                }
                            }
                            val user = AccountManager.getAccount(post.accountId)
                            if (user == null) {
                                listener.onError(null)
                                return
                            }
                            // A null caption is copied as the empty string, so only the footer
                            // lands on the clipboard.
                            ClipboardUtils.copyToClipboard((post.caption ?: "") + PostRepository.getCaptionPromotionText(), context)
                            val postType: String? = post.mediaType.name
                            val publishBundle = Bundle()
                            if (postType != null) {
                                publishBundle.putString("post_type", postType)
                            }
                            publishBundle.putString("feed_type", "post")
                            Firebase.analytics.logEvent("post_published", publishBundle)
                            // Publishing runs off the main thread; the listener reports back to
                            // update the feed or show the error.
                            ThreadUtils.runInBackground(PostPublisher(post, context, listener, user), true)
                        }
                        1 -> {
                            val post = feedPost.data as ScheduledPost
                            fragment.showProgressDialog(context.getString(R.string.saving_post))
                            PostRepository.publishScheduledPost(post, context, false, object : ResultListener<ScheduledPost> {
                                override fun onResult(data: ScheduledPost) {
                                    fragment.dismissProgressDialog()
                                    viewModel.updatePost(FeedPost(FeedPost.FeedPostType.SCHEDULED_POST, data))
                                }

                                override fun onError(error: Throwable?) {
                                    fragment.dismissProgressDialog()
                                    fragment.showGenericError2()
                                }
                            })
                        }
                        else -> AndroidUtils.showToastResource(context, R.string.publish_now_not_possible, false)
                    }
                }
                return
            }
            3 -> { // Split Photo
                // Only photos can be split. A scheduled post supplies its first media item's file.
                if (PostRepository.getFeedPostType(feedPost) !== Post.MediaType.PHOTO) {
                    AndroidUtils.showToastResource(context, R.string.split_only_photo, false)
                    return
                } else {
                    val pathImage = when (feedPost.type.ordinal) {
                        0 -> (feedPost.data as Post).mediaUrl
                        1 -> (feedPost.data as ScheduledPost).media[0].url
                        else -> (feedPost.data as InstagramPosts).postInfo.mediaUrl
                    }
                    val intent = Intent(fragment.context, NineGridActivity::class.java)
                    intent.putExtra("image_path", pathImage)
                    // Request code 400 marks the split result for the fragment.
                    fragment.startActivityForResult(intent, 400)
                }
            }
            4 -> { // Download
                if (!baseActivity.hasStoragePermissions()) {
                    val perms = PermissionGroup.STORAGE
                    baseActivity.requestPermissions(null, perms)
                    return
                } else {
                    // Files are enqueued off the main thread.
                    ThreadUtils.runInBackground(object : Runnable {
                        public override fun run() {
                            when (feedPost.type.ordinal) {
                                0 -> {
                                    val post = feedPost.data as Post
                                    MediaFileManager.INSTANCE.enqueuePost(post, context)
                                }
                                1 -> {
                                    fragment.showProgressDialog(context.getString(R.string.downloading_post))
                                    val post = feedPost.data as ScheduledPost
                                    MediaFileManager.INSTANCE.enqueueScheduledPost(post, context)
                                    fragment.dismissProgressDialog()
                                }
                                else -> {
                                    // Loading is set on the main thread around the carousel child
                                    // fetch, which is a network call.
                                    ThreadUtils.runOnMainThread(CallbackRunnable(0, viewModel))
                                    val instagramPost = feedPost.data as InstagramPosts
                                    val post = instagramPost.postInfo
                                    // Throws when no account is signed in.
                                    val user = AccountManager.currentAccount!!
                                    if (user.accessToken != null &&
                                            post.mediaType === Post.MediaType.CAROUSEL) {
                                        post.setCarouselItems(PostRepository.loadChildrenPosts(instagramPost.instagramId,
                                                user.accessToken!!, user))
                                    }
                                    MediaFileManager.INSTANCE.enqueuePost(post, context)
                                    ThreadUtils.runOnMainThread(CallbackRunnable(1, viewModel))
                                }
                            }
                        }
                    }, true)
                }
            }
            5 -> { // Copy
                // Throws when no account is signed in, for every post kind.
                val user = AccountManager.currentAccount!!
                when (feedPost.type.ordinal) {
                    0 -> {
                        val post = feedPost.data as Post
                        viewModel.uploadPost(post, user)
                    }
                    1 -> {
                        val post = (feedPost.data as ScheduledPost).toScheduledPost()
                        viewModel.uploadPost(post, user)
                    }
                    2 -> {
                        val instagramPost = feedPost.data as InstagramPosts
                        // Manually imported posts cannot be copied. Others keep their Instagram id
                        // in instagramPostId on the new upload.
                        if (instagramPost.manualImport) {
                            AndroidUtils.showToast(context, context.getString(R.string.manual_import_post_copy_error), true)
                        } else {
                            val postInfo = instagramPost.postInfo
                            postInfo.instagramPostId = instagramPost.instagramId
                            viewModel.uploadPost(postInfo, user)
                        }
                    }
                    else -> {}
                }
            }
            6 -> { // Delete
                when (feedPost.type.ordinal) {
                    0 -> {
                        // The item leaves the feed at once. The alarm is cancelled and the files
                        // are deleted afterwards.
                        viewModel.deletePost(feedPost)

                        val post = feedPost.data as Post
                        if (post.hasScheduledTime()) {
                            val accountId = AccountManager.getCurrentAccountId()
                            AlarmScheduler.cancelPlanPost(context, post, accountId, post.position)
                        }

                        // Each file is deleted in its own try block, so one failure does not stop
                        // the rest.
                        ThreadUtils.runInBackground(object : Runnable {
                            public override fun run() {
                                val mediaPath: String = post.mediaUrl
                                try {
                                    File(mediaPath).delete()
                                } catch (e: Exception) { }
                                for (item in post.carouselItems) {
                                    val mediaPath: String = item.mediaUrl
                                    try {
                                        File(mediaPath).delete()
                                    } catch (e: Exception) { }
                                }
                            }
                        }, true)
                    }
                    1 -> {
                        // A scheduled post leaves the feed only after the repository confirms the
                        // deletion.
                        fragment.showProgressDialog(context.getString(R.string.deleting_post))
                        val post = feedPost.data as ScheduledPost
                        PostRepository.deleteScheduledPost(post, object : ResultListener<ScheduledPost> {
                            override fun onResult(data: ScheduledPost) {
                                fragment.dismissProgressDialog()
                                viewModel.deletePost(feedPost)
                            }

                            override fun onError(error: Throwable?) {
                                fragment.dismissProgressDialog()
                                fragment.showGenericError2()
                            }
                        })
                    }
                    2 -> {
                        val instagramPost = feedPost.data as InstagramPosts
                        // Only manually imported Instagram posts can be removed. Other Instagram
                        // posts only show a toast.
                        if (instagramPost.manualImport) {
                            viewModel.deletePost(feedPost)
                        } else {
                            AndroidUtils.showToastResource(context, R.string.delete_not_possible, false)
                        }
                    }
                    else -> {}
                }
                return
            }
            else -> return
        }
        // Reached only by branches that fall through the when without returning.
        baseActivity.tryShowInterstitialAd()
    }
}
