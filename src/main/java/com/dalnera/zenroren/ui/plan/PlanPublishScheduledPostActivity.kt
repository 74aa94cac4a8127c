/*
 * Edits a post that is already scheduled. The post arrives as a serialized PostResponse under the
 * "scheduled_post" intent extra, and the screen builds on PlanPublishBaseFragment. initViews reads
 * that post before the base setup runs, then sets up the auto-post switch from the current
 * account's type and media support. Each action changes the same scheduledPost object, sets its
 * postState and sends it through updatePost: publishing sets "POSTED", a null time sets "DELETED"
 * and a new time sets "SCHEDULED". When a save succeeds, the updated post goes back under the same
 * extra with RESULT_OK and the screen finishes.
 */
package com.dalnera.zenroren.ui.plan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.dalnera.zenroren.R
import app.account2.AccountManager
import app.zenroren.caption.PlanPublishBaseFragment
import app.zenroren.caption.PlanPublishCheckedListener
import app.zenroren.caption.ScheduledPostLoadCallback
import app.zenroren.caption.ScheduledPostSaveCallback
import app.data.dao.AndroidUtils
import app.data.model.PostResponse
import app.data.model.ScheduledPost
import app.data.model.SocialAccount
import app.zenroren.model.FeedType
import app.api.ApiClient
import app.api.PostService
import app.zenroren.upload.UploadImageTask
import app.zenroren.pages.DialogHelper
import app.zenroren.pages.MediaRatioChecker
import app.zenroren.pages.ResultListener
import app.zenroren.pages.PostRepository
import app.zenroren.pages.ThreadUtils
import app.zenroren.pages.ThumbnailAspectCheck
import kotlinx.android.synthetic.main.activity_plan_post.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.IncompatibleAccountClickListener
import java.util.concurrent.TimeUnit

class PlanPublishScheduledPostActivity :
    PlanPublishBaseFragment() {

    /**
     * Assigned before super.initViews, so any override that reads it during the base setup finds
     * it set; reading it before initViews throws UninitializedPropertyAccessException.
     */
    lateinit var scheduledPost: PostResponse

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // If the extra is absent or of another type, this cast throws, so every caller must pass
        // the post under this key.
        scheduledPost = intent.getSerializableExtra("scheduled_post") as PostResponse
        super.initViews(savedInstanceState)

        // With no current account, the switch, its listeners and the first comment keep whatever
        // the base setup gave them.
        if (AccountManager.currentAccount != null) {
            autoPostSwitch.isChecked = scheduledPost.autoPost

            val currentAccount = AccountManager.currentAccount!!

            // There are three cases. An account that is neither Facebook nor Twitter gets a
            // dimmed, unclickable switch and listener code 0. A Facebook or Twitter account that
            // cannot take this media type gets the same treatment with code 1. Only a Facebook or
            // Twitter account that supports the media type gets a working switch.
            if (!currentAccount.isFacebookOrTwitter()) {
                autoPostLayout.alpha = 0.5f
                autoPostSwitch.isClickable = false

                autoPostLayout.setOnClickListener(
                    IncompatibleAccountClickListener(
                        0,
                        this
                    )
                )
            } else if (currentAccount.supportsMediaType(getMediaType())) {
                autoPostLayout.alpha = 1f
                autoPostSwitch.setOnCheckedChangeListener(PlanPublishCheckedListener(this))

            } else {
                autoPostLayout.alpha = 0.5f
                autoPostSwitch.isClickable = false

                autoPostLayout.setOnClickListener(
                    IncompatibleAccountClickListener(
                        1,
                        this
                    )
                )
            }
            // Runs after the switch has been set from the stored post, so the how-to-post section
            // follows the saved autoPost value.
            setHowToPostHidden(autoPostSwitch.isChecked)

            setFirstComment(scheduledPost.firstComment)
        }
    }

    override fun isFreeUser(): Boolean {
        return false
    }

    override fun startPublish() {
        showLoadingDialog(getString(R.string.saving_post))

        // content is the same object as scheduledPost, so the caption written below stays on the
        // post even if the request fails.
        val content = scheduledPost

        content.caption = captionEditText.text.toString()

        val pendingCallback = object : ResultListener<PostResponse> {
            override fun onResult(data: PostResponse) {
                dismissLoadingDialog()
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("scheduled_post", data)
                })
                finish()
            }

            override fun onError(t: Throwable?) {
                dismissLoadingDialog()
                showGenericError()
            }
        }

        // The account is looked up from the post's own accountId, not the current account. If it
        // is missing, the error path runs before postState is changed.
        val account = AccountManager.getAccountById(content.accountId)

        if (account == null) {
            pendingCallback.onError(null)
            return
        }

        content.postState = "POSTED"
        content.actionAfterPost = "NONE"

        // PublishCallback receives pendingCallback, which dismisses the dialog and either returns
        // the published post or shows a generic error.
        ApiClient.INSTANCE.getPostApi().updatePost(PostService.PostRequestMapper.INSTANCE.toRequest(content)).enqueue(PostRepository.PublishCallback(pendingCallback, this, fromNotification, account))
    }

    override fun getMediaType(): ScheduledPost.MediaType = scheduledPost.getMediaType()

    override fun getImagePath(): String? = scheduledPost.getMediaUrl(true)

    override fun getPostKind(): FeedType {
        return FeedType.POST
    }

    /**
     * hasScheduledTime is always true here, because an edited post always has a time.
     */
    override fun getScheduledTime(): Long = scheduledPost.getScheduledMillis()

    override fun getCaption(): String = scheduledPost.caption

    override fun hasScheduledTime(): Boolean = true

    override fun getLayoutResId(): Int = R.layout.activity_plan_post

    override fun onTimeSelected(millis: Long?) {
        // A null time removes the post from the schedule.
        if (millis == null) {
            showLoadingDialog(getString(R.string.removing_post_schedule))

            val post = scheduledPost

            // The request mutates the shared post, so scheduledPost itself is marked "DELETED"
            // even if the server call fails.
            val callback = ScheduledPostLoadCallback(this)

            post.postState = "DELETED"

            ApiClient.INSTANCE.getPostApi().updatePost(PostService.PostRequestMapper.INSTANCE.toRequest(post)).enqueue(
                PostRepository.DeleteCallback(
                    callback,
                    post
                )
            )

        } else {

            // Null when the account is not found. The auto-post branch then returns at the type
            // lookup and nothing is scheduled.
            val currentAccount = AccountManager.getAccountById(scheduledPost.accountId)

            // Switching a post to auto posting first checks that its media suits the account.
            if(autoPostSwitch.isChecked && !scheduledPost.autoPost) {
                val callback = object: MediaRatioChecker.MediaRatioCallback {
                    override fun onValid() {
                        schedulePost(millis)
                    }

                    // An invalid result does nothing, so the post is not scheduled and the screen
                    // stays open.
                    override fun onInvalid() {
                    }
                }

                val type = currentAccount?.type ?: return
                // Account types other than Twitter and Facebook return here without scheduling.
                when(type) {
                    SocialAccount.AccountType.TWITTER -> {
                        val scheduledMediaType = scheduledPost.getMediaType()
                        when(scheduledMediaType) {
                            ScheduledPost.MediaType.VIDEO -> {
                                DialogHelper.showAlertWithTitle(this, getString(R.string.error), getString(R.string.twitter_video_unsupported))
                                return
                            }
                            ScheduledPost.MediaType.PHOTO, ScheduledPost.MediaType.TEXT -> {
                                callback.onValid()
                            }
                            ScheduledPost.MediaType.CAROUSEL -> {
                                // At most four media items and no video in a multi-media post.
                                val hasVideo = scheduledPost.media.any { it.isVideo }
                                // Five items fail on the count. Four items where one is a video
                                // pass the count and then fail on the video check.
                                if(scheduledPost.media.size > 4) {
                                    DialogHelper.showAlertWithTitle(this, getString(R.string.error), getString(R.string.twitter_max_media))
                                    return
                                } else if(hasVideo) {
                                    DialogHelper.showAlertWithTitle(this, getString(R.string.error), getString(R.string.twitter_video_unsupported))
                                    return
                                }
                                callback.onValid()
                            }
                        }
                    }
                    SocialAccount.AccountType.FACEBOOK -> {
                        showLoadingDialog(getString(R.string.media_size_loading))
                        // The Facebook aspect check runs in the background with the loading dialog
                        // already shown, and calls callback.onValid to continue scheduling.
                        ThreadUtils.runInBackground(ThumbnailAspectCheck(scheduledPost, this, callback), true)
                    }
                    else -> return
                }
            }
            else {
                schedulePost(millis)
            }

        }
    }

    /**
     * Rejects any time within 15 minutes of now. A time exactly 900000 ms ahead equals the limit
     * and is refused, while 16 minutes ahead is accepted.
     */
    fun schedulePost(millis: Long) {

        if (millis - System.currentTimeMillis() <= TimeUnit.MINUTES.toMillis(
                15
            )
        ) {
            DialogHelper.showAlert(this, getString(R.string.schedule_time_error))
            return
        }

        showLoadingDialog(getString(R.string.scheduling_post_loading))

        val post = scheduledPost

        // The server value is in seconds, and the division truncates: 90500 ms becomes 90.
        post.scheduledTime = millis / 1000

        post.caption = captionEditText.text.toString()

        post.postState = "SCHEDULED"

        post.firstComment = firstCommentEditText.text.toString()

        post.autoPost = autoPostSwitch.isChecked

        // Auto-posted posts ask the server to delete after posting; notification posts ask for no
        // action.
        post.actionAfterPost = if (autoPostSwitch.isChecked) "DELETE" else "NONE"

        ApiClient.INSTANCE.getPostApi()
            .updatePost(PostService.PostRequestMapper.INSTANCE.toRequest(post))
            .enqueue(object : Callback<PostResponse> {

                override fun onResponse(
                    call: Call<PostResponse>,
                    response: Response<PostResponse>
                ) {
                    dismissLoadingDialog()

                    // An HTTP error or an empty body both lead to the generic error, with the
                    // dialog already dismissed.
                    if (response.isSuccessful && response.body() != null) {

                        AndroidUtils.showToast(
                            this@PlanPublishScheduledPostActivity,
                            getString(R.string.post_time_updated),
                            true
                        )

                        // The analytics values are read from the current screen state, not from
                        // the response body.
                        val typeStr = getMediaType().name
                        val autoPost: Boolean = autoPostSwitch.isChecked
                        val source = scheduleSource

                        val bundle = Bundle()
                        bundle.putString("post_type", typeStr)
                        bundle.putString("feed_type", "post")
                        // The "source" key is left out entirely when the base class has no
                        // scheduleSource.
                        if (source != null) {
                            bundle.putString("source", source)
                        }
                        bundle.putString("option_type", if(autoPost) "auto_post" else "notification")
                        Firebase.analytics.logEvent("post_scheduled", bundle)

                        // The body was checked as non-null above, so the caller receives the
                        // server's copy of the post, not the local one.
                        setResult(
                            Activity.RESULT_OK,
                            Intent().apply { putExtra("scheduled_post", response.body()!!) })
                        finish()
                    } else {
                        showGenericError()
                    }
                }

                override fun onFailure(call: Call<PostResponse>, t: Throwable) {
                    dismissLoadingDialog()
                    showGenericError()
                }
            })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The base class handles the result first, then this screen reacts to its own request
        // codes.
        super.onActivityResult(requestCode, resultCode, data)

        // 203 is the crop request, 204 its error result.
        if (requestCode == 203) {

            if (resultCode == Activity.RESULT_OK) {
                val imagePath = data?.getStringExtra("cropped_image_path")

                // A successful crop with no path returns quietly, with no dialog or message.
                if (imagePath == null) {
                    return
                }

                showLoadingDialog(getString(R.string.uploading_image))

                // The upload runs in the background, and ScheduledPostSaveCallback receives its
                // outcome.
                ThreadUtils.runInBackground(
                    UploadImageTask(
                        imagePath,
                        ScheduledPostSaveCallback(this),
                        this,
                        this
                    ),
                    true
                )
            } else if (resultCode == 204) {
                AndroidUtils.showToast(this, getString(R.string.error_crop_image), true)
            }
        }
        else if(requestCode==6666 && resultCode == RESULT_OK){

                // Only an OK result for this request finishes the screen; the caller gets the
                // "business_account_conver" flag instead of a post.
                val result = Intent()
                result.putExtra("business_account_conver", true)
                setResult(RESULT_OK, result)
                finish()
        }
    }

}
