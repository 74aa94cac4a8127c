/*
 * Screen for editing, scheduling or publishing one ScheduledPost, held in the lateinit post field
 * and returned to the caller under the "post" extra when the screen finishes. initViews loads or
 * creates the post, configures the auto-post switch, the account strip and the media picker, and
 * the base class's getters read their values from it. onTimeSelected collects the edited fields,
 * validates them against the target account types and hands off to schedulePost. schedulePost
 * saves text posts directly and uploads media first. startPublish marks the post POSTED instead,
 * and onActivityResult merges cropped or picked media back into the post.
 */
package com.dalnera.zenroren.ui.plan

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.account2.AccountManager
import app.account2.AccountSelectCallback
import app.account2.AccountUtils
import app.account2.DismissDialogAction
import app.captions.ScheduleManager
import app.core.AppConfig
import app.data.dao.AndroidUtils
import app.data.dao.DraftDao
import app.data.dao.PostDao
import app.data.model.ScheduledPost
import app.data.model.SocialAccount
import app.dialog.AppDialogs
import app.zenroren.caption.AccountStripAdapter
import app.zenroren.caption.AccountsSelectedHandler
import app.zenroren.caption.PlanPublishBaseFragment
import app.zenroren.caption.PostMediaUpdateHandler
import app.zenroren.caption.PublishButtonClickListener
import app.zenroren.caption.PublishImageTask
import app.zenroren.caption.SchedulePostCallback
import app.zenroren.caption.SchedulePostTask
import app.zenroren.caption.StoragePermissionClickListener
import d.b.a.a.r.media.PlanMediaListDialog
import app.zenroren.helper.AddPostHelper
import app.zenroren.model.FeedType
import app.zenroren.pages.AspectRatioCheck
import app.zenroren.pages.ClipboardUtils
import app.zenroren.pages.DialogHelper
import app.zenroren.pages.MediaFileManager
import app.zenroren.pages.MediaRatioChecker
import app.zenroren.pages.ResultListener
import app.zenroren.pages.ThreadUtils
import app.zenroren.pages.TypefaceSpan
import app.zenroren.pages.MediaPickerKt.getMediaFromIntent
import app.zenroren.pages.MediaPickerKt.isPickResult
import app.zenroren.reminders.AlarmScheduler
import app.model.PostAccount
import app.zenroren.upload.PostUploader
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.customListAdapter
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.dalnera.zenroren.PlannerApp
import com.dalnera.zenroren.R
import com.dalnera.zenroren.db.AppDb
import kotlinx.android.synthetic.main.activity_plan_post.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.concurrent.TimeUnit
import unnamed.PlanPublishRunnable

/**
 * Extends PlanPublishBaseFragment yet calls finish, runOnUiThread, intent and
 * supportFragmentManager directly. Every override below reads post, so none of them may run before
 * initViews assigns it.
 */
class PlanPublishPostActivity : PlanPublishBaseFragment() {

    /**
     * Assigned once in initViews, from the intent extra or as a new TEXT post. It is then mutated
     * in place on both the UI thread and background runnables.
     */
    lateinit var post: ScheduledPost

    /**
     * Each DAO is resolved from PlannerApp.appDb on the first read of value and cached after that.
     * updateScheduleTime reads serviceLazy.
     */
    val serviceLazy: Lazy<PostDao> = lazy {
        PlannerApp.appDb.postDao()
    }
    val repositoryLazy: Lazy<DraftDao> = lazy {
        PlannerApp.appDb.draftDao()
    }

    override fun getCaption(): String? = post.caption

    override fun getPostKind(): FeedType = FeedType.POST

    override fun getImagePath(): String = post.displayUrl

    override fun getMediaType(): ScheduledPost.MediaType = post.mediaType

    override fun hasScheduledTime(): Boolean = post.hasScheduledTime()

    override fun getScheduledTime(): Long = post.scheduledTime

    override fun getAccountList(): List<SocialAccount> = post.accounts

    /**
     * A localId of 0 means the post has no database row yet. Once updateScheduleTime inserts it
     * and stores the returned id, this becomes false.
     */
    internal val isUnscheduled: Boolean
        get() = post.localId == 0L

    /**
     * Returns whether any target account has the FACEBOOK type.
     */
    override fun isNotTwitterAccount(): Boolean = post.hasAccountType(SocialAccount.AccountType.FACEBOOK)

    override fun getLayoutResId(): Int = R.layout.activity_plan_post

    /**
     * A null scheduleTime turns the post back into an unscheduled draft. Any other value is
     * validated and passed to schedulePost. The blank-caption and quota checks run first, on the
     * calling thread, before anything is saved.
     */
    override fun onTimeSelected(scheduleTime: Long?) {
        // A post that was never saved and has no caption is dropped by closing the screen without
        // a result.
        if (isUnscheduled && captionEditText.text.toString().isBlank()) {
            finish()
            return
        }
        // With a limit of 10, a count of 10 (none left, as the counter shows) is blocked.
        if (ScheduleManager.INSTANCE.monthlyCount >= AppConfig.getFreeScheduledPostLimit() && !AccountManager.isSubscribed()) {
            // This dialog is the only feedback when the quota is hit, and nothing is saved or
            // scheduled.
            AppDialogs.show(
                    AppDialogs.DialogType.SUBSCRIPTION_NEEDED, this,
                    null, getString(R.string.free_schedule_limit_reached)
            )
            return
        }
        // The database insert runs off the UI thread. All reads of views and the validation
        // dialogs then run back on the UI thread.
        ThreadUtils.runInBackground(Runnable {
            // Inserting first gives an unsaved post a localId before its fields are updated and
            // scheduled.
            if (isUnscheduled) {
                updateScheduleTime()
            }
            runOnUiThread {
                // The caption is trimmed here, so the 280-character check below measures the
                // trimmed text.
                post.caption = captionEditText.text.toString().trim()
                post.autoPost = autoPostSwitch.isChecked
                post.firstComment = firstCommentEditText.text.toString()
                // Clearing the time cancels the existing alarm using the old position. It then
                // resets position and scheduledTime to -1, marks the post ADDED and returns it to
                // the caller without any account checks.
                if (scheduleTime == null) {
                    AlarmScheduler.cancelPlanPost(this, post, accountId, post.position)
                    post.position = -1
                    post.scheduledTime = -1L
                    post.setPostState(ScheduledPost.PostState.ADDED)
                    AndroidUtils.showToast(this, getString(R.string.post_updated), true)
                    finishWithResult()
                    return@runOnUiThread
                } else if (post.mediaType == ScheduledPost.MediaType.TEXT && hasFacebookAccount()) {
                    DialogHelper.showAlertWithTitle(
                            this, getString(R.string.error),
                            getString(R.string.media_required_for_ig)
                    )
                    return@runOnUiThread
                } else if (post.caption.length > 280 && hasTwitterAccount()) {
                    DialogHelper.showAlertWithTitle(
                            this,
                            getString(R.string.error),
                            getString(R.string.tweet_max_char_limit_error)
                    )
                    return@runOnUiThread
                } else if (post.mediaType == ScheduledPost.MediaType.CAROUSEL
                        && post.carouselItems.size > 4 && hasTwitterAccount()
                ) {
                    DialogHelper.showAlertWithTitle(
                            this, getString(R.string.error),
                            getString(R.string.twitter_max_media)
                    )
                    return@runOnUiThread
                }
                // With auto-post off, no per-account media check runs. Only the 15-minute rule in
                // schedulePost still applies.
                if (!post.autoPost) {
                    schedulePost(scheduleTime)
                    return@runOnUiThread
                }

                // Single target account: checks depend on that account's type. Only onValid
                // leads on to schedulePost; onInvalid is empty.
                if (post.accounts.size == 1) {
                    // This is a local reference to the same post object, so the callback and the
                    // background check see the same instance.
                    val post = post
                    val callback = object : MediaRatioChecker.MediaRatioCallback {
                        override fun onInvalid() {
                        }

                        override fun onValid() {
                            schedulePost(scheduleTime)
                        }
                    }

                    // The type is looked up by post.accountId. If no account with that id is
                    // found, nothing is checked and nothing is scheduled.
                    val type = AccountManager.getAccountById(post.accountId)?.type
                    if (type != null) {
                        when (type) {
                            SocialAccount.AccountType.FACEBOOK -> {
                                // The aspect-ratio check runs in the background and reaches
                                // schedulePost only through callback.onValid.
                                ThreadUtils.runInBackground(AspectRatioCheck(post, callback, this), true)
                            }
                            // TWITTER rules: a VIDEO is rejected. A CAROUSEL is rejected at more
                            // than 4 items or if any item is a VIDEO. TEXT and PHOTO go straight
                            // to onValid.
                            SocialAccount.AccountType.TWITTER -> {
                                when (post.mediaType) {
                                    ScheduledPost.MediaType.VIDEO -> {
                                        DialogHelper.showAlertWithTitle(
                                                this,
                                                getString(R.string.error),
                                                getString(R.string.twitter_video_unsupported)
                                        )
                                        return@runOnUiThread
                                    }
                                    ScheduledPost.MediaType.CAROUSEL -> {
                                        //check all items for videos
                                        val containsVideo = post.carouselItems.any {
                                            it.mediaType === ScheduledPost.MediaType.VIDEO
                                        }
                                        // The size limit is checked before the video scan is acted
                                        // on. A 5-item carousel containing a video therefore
                                        // reports twitter_max_media, not the video error.
                                        if (post.carouselItems.size > 4) {
                                            DialogHelper.showAlertWithTitle(
                                                    this,
                                                    getString(R.string.error),
                                                    getString(R.string.twitter_max_media)
                                            )
                                            return@runOnUiThread
                                        } else if (containsVideo) {
                                            DialogHelper.showAlertWithTitle(
                                                    this,
                                                    getString(R.string.error),
                                                    getString(R.string.twitter_video_unsupported)
                                            )
                                            return@runOnUiThread
                                        } else {
                                            // Calling onValid directly schedules on the UI thread
                                            // without a background ratio check.
                                            callback.onValid()
                                        }
                                    }
                                    // Media types not listed here schedule nothing.
                                    ScheduledPost.MediaType.TEXT,
                                    ScheduledPost.MediaType.PHOTO -> callback.onValid()
                                    else -> {
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }
                    return@runOnUiThread
                }
                // From here on, there are several target accounts. The ratio is measured on the
                // file at displayUrl, checked against the unqualified mediaType, not
                // post.mediaType.
                val image = File(post.displayUrl)
                val valid = MediaRatioChecker.isValidAspectRatio(image, mediaType)
                var message: String? = null
                // Only a FACEBOOK-targeted PHOTO with an invalid ratio stops the flow. The crop
                // dialog is shown instead of scheduling, and its result returns through
                // onActivityResult.
                if (hasFacebookAccount() && !valid && mediaType === ScheduledPost.MediaType.PHOTO) {
                    //show crop image
                    AppDialogs.show(
                            AppDialogs.DialogType.CROP_IMAGE, this, null,
                            Uri.fromFile(File(post.mediaUrl))
                    )
                    val firebaseAnalytics = Firebase.analytics
                    val params = Bundle()
                    params.putString("option_type", "photo")
                    firebaseAnalytics.logEvent("crop_needed", params)
                    return@runOnUiThread

                } else if (hasFacebookAccount() && !valid && mediaType === ScheduledPost.MediaType.VIDEO) {
                    message = getString(R.string.auto_post_video_dimension_error)
                } else if (hasFacebookAccount()
                        && mediaType === ScheduledPost.MediaType.CAROUSEL
                ) {
                    // A FACEBOOK-targeted CAROUSEL gets this notice whatever its aspect ratio.
                    message = getString(R.string.auto_post_carousel_not_available_ig)
                } else {
                    if (hasTwitterAccount() &&
                            mediaType === ScheduledPost.MediaType.VIDEO
                    ) {
                        message = getString(R.string.auto_post_video_twitter_error)
                    }
                }
                // Either way schedulePost is reached. When a message exists, it runs from the
                // notice dialog's callback instead of immediately.
                if (message != null) {
                    AppDialogs.show(
                            AppDialogs.DialogType.PLAN_SCREEN_NOTICE, this, null,
                            message
                    ) { schedulePost(scheduleTime) }
                } else {
                    schedulePost(scheduleTime)
                }

            }
        }, true)
    }

    /**
     * Shows the horizontal account strip only when the post's account is isFacebookOrTwitter and
     * more than one such account exists. In every other case the strip is hidden.
     */
    fun updateAccountStrip() {
        val currentAccount = post.account
        if (currentAccount.isFacebookOrTwitter) {
            // This counts all known accounts that are isFacebookOrTwitter, including the post's
            // own account. So a count of 2 means at least one alternative to cross-post to.
            val fbAccounts = AccountManager.accounts.count { it.isFacebookOrTwitter }
            if (fbAccounts > 1) {
                accountStripRecyclerView.visibility = View.VISIBLE
                accountStripRecyclerView.layoutManager = LinearLayoutManager(
                        this, LinearLayoutManager.HORIZONTAL, false
                )

                val accountList = post.accounts

                // Runs when the strip is tapped. The alternatives are every isFacebookOrTwitter
                // account except post.accountId. A null crossPostingAccountIds is treated as
                // nothing selected.
                val listener: () -> Unit = {
                    val altIds = AccountManager.accounts
                            .filter { it.id != post.accountId && it.isFacebookOrTwitter }
                            .map { it.id }

                    val altAccounts = AccountManager.getAccountsByIds(altIds)
                    val selectedIds = post.crossPostingAccountIds
                    val selectedAccounts = AccountManager.getAccountsByIds(selectedIds ?: listOf())

                    val accountsSelectedHandler = AccountsSelectedHandler(this)

                    // bottom sheet for picking the accounts to cross-post to
                    val dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT))
                    dialog.title(R.string.choose_account)
                    dialog.customListAdapter(AccountUtils.SelectAccountDialogAdapter(altAccounts, selectedAccounts))
                    dialog.noAutoDismiss()
                    dialog.negativeButton(R.string.cancel, click = DismissDialogAction(dialog))
                    dialog.positiveButton(
                            R.string.done,
                            click = AccountSelectCallback(dialog, altAccounts, selectedAccounts, accountsSelectedHandler)
                    )
                    dialog.show()
                }
                // The strip lists post.accounts. The true flag and the listener are passed to
                // AccountStripAdapter unchanged.
                val adapter = AccountStripAdapter(accountList, true, listener)
                accountStripRecyclerView.adapter = adapter
                return
            }
        }

        // This is reached when the post's account is not isFacebookOrTwitter, or when it is the
        // only such account.
        accountStripRecyclerView.visibility = View.GONE
    }

    /**
     * Sets the auto-post switch to one of three states and then shows or hides the how-to-post
     * section to match the switch.
     */
    fun updateAutoPostSwitch() {
        val currentAccount = post.account
        if (currentAccount.isFacebookOrTwitter) {
            // This branch handles a single target account whose media type is not supported: the
            // switch is disabled, dimmed to 0.5 alpha, and tapping the row shows a toast.
            if (post.accounts.size == 1) {
                // The support check uses AccountManager.currentAccount, not post.account.
                // initViews returns before this call when currentAccount is null.
                val account = AccountManager.currentAccount!!
                if (!account.supportsMediaType(mediaType)) {
                    autoPostLayout.alpha = 0.5f
                    autoPostSwitch.isClickable = false
                    autoPostSwitch.isEnabled = false
                    autoPostLayout.setOnClickListener {
                        AndroidUtils.showToastResource(
                                this,
                                R.string.auto_post_not_supported,
                                false
                        )
                    }
                } else {
                    autoPostLayout.alpha = 1f
                    autoPostSwitch.isChecked = true
                    // A supported single account starts with auto-post on. Each toggle resets the
                    // publish button and updates the how-to-post section.
                    autoPostSwitch.setOnCheckedChangeListener { _, isChecked ->
                        resetPublishButton()
                        setHowToPostHidden(isChecked)
                    }
                }
            } else if (post.accounts.size > 1) {
                autoPostSwitch.isChecked = true
                autoPostLayout.alpha = 1f
                autoPostSwitch.isClickable = false
                autoPostSwitch.isEnabled = true
                autoPostLayout.setOnClickListener {
                    AndroidUtils.showToast(
                            this,
                            getString(R.string.auto_post_enabled_cross_posting),
                            true
                    )
                }
                autoPostSwitch.setOnCheckedChangeListener { _, _ ->
                    autoPostSwitch.isChecked = true
                }
            }
        } else {
            //post cannot be auto posted
            autoPostSwitch.isChecked = false
            autoPostSwitch.isClickable = false
            autoPostSwitch.isEnabled = false
            autoPostLayout.alpha = 0.5f
            autoPostLayout.setOnClickListener {
                AppDialogs.show(
                        AppDialogs.DialogType.INCOMPATIBLE_ACCOUNT_TYPE, this
                )
            }
        }
        // This runs for every branch, so the section always matches the final switch state.
        setHowToPostHidden(autoPostSwitch.isChecked)
    }

    /**
     * Publishes manually instead of scheduling. The caption is copied to the clipboard, with
     * AppConfig's captionPromotionText appended for non-subscribers, so it can be pasted into the
     * opened app.
     */
    override fun startPublish() {
        // For example, a non-subscriber with the caption "Hi" gets "Hi" followed by the promotion
        // text on the clipboard. The post itself keeps only "Hi".
        val postCaption = captionEditText.text.toString() + if (AccountManager.isSubscribed()
        ) ""
        else AppConfig.getString("captionPromotionText")
        ClipboardUtils.copyToClipboard(postCaption, this)
        val postType: String? = post.mediaType.name
        val isNotification = fromNotification
        val firebaseAnalytics = Firebase.analytics
        val params = Bundle()

        if (postType != null) {
            params.putString("post_type", postType)
        }
        if (isNotification) {
            params.putString("source", "notification")
        }
        params.putString("feed_type", "post")
        firebaseAnalytics.logEvent("post_published", params)

        // All of the following runs in the background. The post is enqueued, its alarm is
        // cancelled using its current position, and it is marked POSTED with position and
        // scheduledTime reset to -1.
        ThreadUtils.runInBackground(Runnable {
            MediaFileManager.INSTANCE.enqueuePost(
                    post, this
            )
            // The alarm is cancelled before position is reset, because cancelPlanPost receives the
            // old position.
            AlarmScheduler.cancelPlanPost(this, post, accountId, post.position)
            post.setPostState(ScheduledPost.PostState.POSTED)
            post.caption = captionEditText.text.toString()
            post.position = -1
            post.scheduledTime = -1L
            finishWithResult()
            AndroidUtils.openInstagram(this)
        }, true)
    }

    /**
     * Returns the mutated post to the caller under the same "post" key that initViews reads, then
     * closes the screen.
     */
    fun finishWithResult() {
        val data = Intent()
        data.putExtra("post", post)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun hasFacebookAccount(): Boolean {
        return post.hasAccountType(SocialAccount.AccountType.FACEBOOK)
    }

    private fun hasTwitterAccount(): Boolean {
        return post.hasAccountType(SocialAccount.AccountType.TWITTER)
    }

    /**
     * Without a "post" extra, a new TEXT post is created for the current account with empty
     * strings, and its localId presumably makes isUnscheduled true.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        post = intent.getSerializableExtra("post") as? ScheduledPost ?:
                ScheduledPost(
                        AccountManager.getCurrentAccountId(), "", "",
                        ScheduledPost.MediaType.TEXT
                )

        // post must be assigned before super.initViews. post is lateinit, and reading it earlier
        // would throw if the base calls any overridden getter.
        super.initViews(savedInstanceState)
        // The setup below needs a current account: updateAutoPostSwitch dereferences
        // currentAccount with !!.
        if (AccountManager.currentAccount == null) return
        updateAutoPostSwitch()
        setFirstComment(post.firstComment)
        addAttachment.visibility = View.VISIBLE
        addAttachment.setOnClickListener(StoragePermissionClickListener(this))
        updateAccountStrip()

        // The coach mark is offered only when the post already has media items.
        if (post.mediaItems.isNotEmpty()) {
            showMediaCoachMark()
        }

        postImageCard.setOnClickListener(PublishButtonClickListener(this))
    }

    /**
     * Highlights the media card once. The "plan_media_coach_mark" flag defaults to true and is set
     * to false whether the target is tapped or cancelled.
     */
    fun showMediaCoachMark() {
        if (!AndroidUtils.getBoolean2("plan_media_coach_mark", true)) return
        val coachMarkMedia = TapTarget.forView(
                postImageCard, getString(R.string.post_media),
                getString(R.string.post_media_message)
        )
                .outerCircleColor(R.color.colorAccent)
                .titleTypeface(TypefaceSpan.semiBoldTypeface)
                .descriptionTypeface(TypefaceSpan.mediumTypeface)
                .outerCircleAlpha(0.95f)
                .targetCircleColor(R.color.white)
                .textColor(R.color.white)
                .transparentTarget(true)
        TapTargetView.showFor(
                this, coachMarkMedia, object : TapTargetView.Listener() {
                    override fun onTargetCancel(coachmark: TapTargetView) {
                        coachmark.dismiss(false)
                        AndroidUtils.putBoolean("plan_media_coach_mark", false)

                    }

                    // A tap on the target also opens the media dialog, while cancelling only
                    // dismisses.
                    override fun onTargetClick(coachmark: TapTargetView) {
                        coachmark.dismiss(true)
                        AndroidUtils.putBoolean("plan_media_coach_mark", false)
                        showMediaDialog()

                    }
                }
        )
    }

    /**
     * Three kinds of results are handled: the crop result (request 203), request 6666, and a
     * media-pick result recognised by isPickResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 203) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing cropped_image_path ends handling silently. Otherwise PublishImageTask
                // processes the cropped file in the background.
                val croppedImagePath = data.getStringExtra("cropped_image_path")
                        ?: return
                ThreadUtils.runInBackground(PublishImageTask(this, croppedImagePath), true)
            } else if (resultCode == 204) {
                AndroidUtils.showToast(this, getString(R.string.error_crop_image), true)
            }
        } else if (requestCode == 6666 && resultCode == Activity.RESULT_OK) {
            val data1 = Intent()
            data1.putExtra("business_account_conver", true)
            setResult(Activity.RESULT_OK, data1)
            finish()
        } else if (isPickResult(requestCode, resultCode, data)) {
            val files = getMediaFromIntent(data)
            // The files are copied into app storage on a GlobalScope coroutine behind a loading
            // dialog. The post is updated only in the listener's onResult.
            GlobalScope.launch {
                showLoadingDialog(getString(R.string.importing_posts))
                val listener = object : ResultListener<List<AddPostHelper.CopyResult>> {
                    override fun onResult(result: List<AddPostHelper.CopyResult>) {
                        dismissLoadingDialog()
                        // An empty copy result changes nothing, and only the loading dialog is
                        // closed.
                        if (result.isEmpty()) return
                        val fileList = result.toMutableList()

                        //items to add to carousel media
                        val carouselItems = ArrayList<ScheduledPost>()
                        //update current item to carousel if previous media type is photo or video
                        when (post.mediaType) {
                            // Existing carousel (or null media type): the new files are simply
                            // appended as further carousel items.
                            ScheduledPost.MediaType.CAROUSEL, null -> { /*Do nothing*/
                            }
                            // A single PHOTO or VIDEO becomes the first carousel item, followed by
                            // the new files. For example, a PHOTO plus 2 picked files gives a
                            // CAROUSEL of 3 items.
                            ScheduledPost.MediaType.PHOTO,
                            ScheduledPost.MediaType.VIDEO -> {
                                carouselItems.add(
                                        ScheduledPost(
                                                accountId,
                                                post.mediaUrl,
                                                "",
                                                post.mediaType
                                        )
                                )
                                post.mediaType = ScheduledPost.MediaType.CAROUSEL
                            }
                            // For a TEXT post, one picked file becomes the post's own media and
                            // leaves fileList empty. Two or more files turn the post into a
                            // CAROUSEL made only of those files.
                            ScheduledPost.MediaType.TEXT -> {
                                if (fileList.size == 1) {
                                    val fileData = fileList[0]
                                    fileList.removeAt(0) //remove this file from the list
                                    post.mediaUrl = fileData.file.absolutePath
                                    post.mediaType = if (fileData.isVideo)
                                        ScheduledPost.MediaType.VIDEO
                                    else
                                        ScheduledPost.MediaType.PHOTO
                                } else {
                                    post.mediaType = ScheduledPost.MediaType.CAROUSEL
                                }
                            }
                        }

                        // Each remaining file's type is decided by isVideo alone: true gives
                        // VIDEO, anything else PHOTO.
                        fileList.forEach {
                            val mediaType = if (it.isVideo) ScheduledPost.MediaType.VIDEO
                            else ScheduledPost.MediaType.PHOTO

                            carouselItems.add(
                                    ScheduledPost(accountId, it.file.absolutePath,
                                            "", mediaType)
                            )
                        }
                        // Items are appended, never replacing existing carousel items.
                        post.carouselItems.addAll(carouselItems)

                        // After the post is updated, PlanPublishRunnable runs with 0 on the UI
                        // thread and with 1 on AppDb.writeExecutor.
                        runOnUiThread(PlanPublishRunnable(0, this@PlanPublishPostActivity))
                        AppDb.writeExecutor.submit(PlanPublishRunnable(1, this@PlanPublishPostActivity))

                        AndroidUtils.showToast(this@PlanPublishPostActivity,
                                getString(R.string.post_media_updated), true)
                    }

                    // On a copy failure, only the loading dialog is closed, and the post stays
                    // unchanged.
                    override fun onError(ex: Throwable) {
                        dismissLoadingDialog()
                    }
                }
                // Copying is done as a POST feed item for the post's account type, and the result
                // arrives through the listener above.
                AddPostHelper.copyFiles(
                        this@PlanPublishPostActivity, files, FeedType.POST,
                        post.account.type, listener
                )
            }
        }
    }

    /**
     * Refuses times too close to now. Otherwise it saves TEXT posts directly and uploads other
     * media before scheduling.
     */
    private fun schedulePost(scheduledTime: Long) {
        // With now = 0, a time of 900000 ms (exactly 15 minutes ahead) gives a difference of
        // 900000, which is ≤ the limit and is rejected. A time of 900001 passes.
        val now = System.currentTimeMillis()
        // the scheduled time has to be more than 15 minutes ahead
        if (((scheduledTime - now) <= TimeUnit.MINUTES.toMillis(15L))
        ) {
            DialogHelper.showAlert(this, getString(R.string.schedule_time_error))
            return
        }

        showLoadingDialog(getString(R.string.scheduling_post_loading))
        // TEXT posts have no media to upload, so SchedulePostTask runs in the background at once.
        if (post.mediaType == ScheduledPost.MediaType.TEXT) {
            ThreadUtils.runInBackground(
                    SchedulePostTask(this, scheduledTime), true
            )
        } else {
            // Media posts are uploaded first, and SchedulePostCallback continues with the same
            // scheduledTime.
            PostUploader.INSTANCE.uploadInBackground(
                    this,
                    post, SchedulePostCallback(this, scheduledTime)
            )
        }
    }

    /**
     * Runs on a background thread from onTimeSelected. It writes the post through the post DAO and
     * then posts a PostAccount event on the default EventBus.
     */
    fun updateScheduleTime() {
        val service = serviceLazy.value
        // The id returned by insert replaces localId, so a new post stops counting as unscheduled.
        val newId = service.insert(post)
        if (newId != post.localId) {
            post.localId = newId
        }
        EventBus.getDefault().post(PostAccount())
    }

    /**
     * Opens the media list for this post. The selected media is handed back to this screen through
     * PostMediaUpdateHandler.
     */
    fun showMediaDialog() {
        val onPostSelected = PostMediaUpdateHandler(this)
        val planDialogFragment = PlanMediaListDialog()
        val args = Bundle()
        // The post is passed under the same "post" key used by the intent extra and the result.
        args.putSerializable("post", post)
        planDialogFragment.arguments = args
        planDialogFragment.onPostSelected = onPostSelected
        planDialogFragment.show(supportFragmentManager, "PlanMediaDialogFragment")
    }

    companion object {

        const val DEFAULT_INDEX = 0

    }
}
