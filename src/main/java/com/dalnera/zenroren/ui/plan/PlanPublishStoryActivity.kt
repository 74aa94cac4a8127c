/*
 * Shows one story group on the shared schedule screen, then either publishes it now or sets, moves
 * or clears its reminder alarm. The group arrives as the "storyGroup" extra. It is read before the
 * base setup runs, so the getter overrides below always have it. Publishing copies the caption to
 * the clipboard, logs one analytics event per story, and queues the story files in the background.
 * It then cancels the alarm, marks the group posted, returns it and opens Instagram. A time choice
 * changes the alarm fields and post state, then returns the group through saveCaptionAndFinish.
 */
package com.dalnera.zenroren.ui.plan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.dalnera.zenroren.R
import app.core.AppConfig
import app.account2.AccountManager
import app.data.dao.AndroidUtils
import app.data.model.DraftPost
import app.data.model.ScheduledPost
import app.data.model.SocialAccount
import app.zenroren.caption.ScheduleBaseActivity
import app.zenroren.model.FeedType
import app.zenroren.pages.ClipboardUtils
import app.zenroren.pages.MediaFileManager
import app.zenroren.pages.ThreadUtils
import app.zenroren.reminders.AlarmScheduler
import kotlinx.android.synthetic.main.activity_plan_story.*
import java.io.File

class PlanPublishStoryActivity : ScheduleBaseActivity() {

    private lateinit var storyGroup: DraftPost

    override fun getLayoutResId(): Int = R.layout.activity_plan_story

    override fun initViews(savedInstanceState: Bundle?) {
        // The cast throws if the extra is missing or is not a DraftPost, so the caller must always
        // supply it.
        storyGroup = intent.getSerializableExtra("storyGroup") as DraftPost
        super.initViews(savedInstanceState)
    }

    override fun getImagePath(): String? {
        // Uses the first story's file as the preview image, or null when the group has no stories.
        return storyGroup.stories.getOrNull(0)?.filePath
    }

    override fun getPostKind(): FeedType {
        return FeedType.STORY
    }

    override fun getScheduledTime(): Long {
        return storyGroup.scheduledTime
    }

    override fun hasScheduledTime(): Boolean {
        return storyGroup.isScheduled()
    }

    override fun getPostTypeIcon(): Int? {
        return R.drawable.ic_folder
    }

    override fun getCaption(): String? {
        return storyGroup.caption
    }

    override fun getMediaType(): ScheduledPost.MediaType? {
        return null
    }

    override fun startPublish() {
        var captionToCopy = captionEditText.text.toString()

        // The promotion text is appended only for non-subscribers. For example, "Hi" becomes "Hi"
        // followed by the configured captionPromotionText.
        captionToCopy += if (AccountManager.isSubscribed()) "" else AppConfig.getString("captionPromotionText")

        ClipboardUtils.copyToClipboard(captionToCopy, this)

        // Logs one post_published event per story, so a group of three stories logs three events,
        // all tagged with the "notification" source.
        for (item in storyGroup.stories) {
            val postType = item.postType.name
            val analytics = Firebase.analytics
            val bundle = Bundle()
            bundle.putString("post_type", postType)
            bundle.putString("source", "notification")
            bundle.putString("feed_type", "story")
            analytics.logEvent("post_published", bundle)
        }

        // The queueing, alarm cancel, model update, result and finish all run inside this
        // Runnable, in order, after the clipboard copy and analytics above.
        ThreadUtils.runInBackground(Runnable {
            val stories = storyGroup.stories
            MediaFileManager.INSTANCE.enqueueStories(stories, this)
            // Cancel the story group's alarm

            AlarmScheduler.cancelPlanStory(this, storyGroup, getAccountId(), storyGroup.alarmId)

            // Update the draft model
            storyGroup.postState = ScheduledPost.PostState.POSTED
            // The saved caption is the raw edit text, without the promotion suffix that went to
            // the clipboard.
            storyGroup.caption = captionEditText.text.toString()
            // A value of -1 in alarmId and scheduledTime marks the group as having no pending
            // alarm.
            storyGroup.alarmId = -1
            storyGroup.scheduledTime = -1

            // Return the updated story group to the caller
            val resultIntent = Intent()
            // The caller receives the changed group in the result intent and is responsible for
            // persisting it.
            resultIntent.putExtra("storyGroup", storyGroup)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()

            AndroidUtils.openInstagram(this)
        }, true)


    }

    override fun onTimeSelected(time: Long?) {
        // A null time means the user removed the schedule: cancel the existing alarm and reset the
        // group to ADDED.
        if (time == null) {
            //have to cancel the alarm
            AlarmScheduler.cancelPlanStory(this, storyGroup, getAccountId(), storyGroup.alarmId)
            storyGroup.alarmId = -1
            storyGroup.scheduledTime = -1
            storyGroup.postState = ScheduledPost.PostState.ADDED
            AndroidUtils.showToast(
                this,
                getString(R.string.story_updated),
                true
            )
        } else {
            if (!storyGroup.isScheduled()) {
                // For a group with no schedule yet, a new alarm is created and its returned id is
                // stored so it can be cancelled or moved later.
                val alarmId = AlarmScheduler.schedulePlanStory(
                    this,
                    storyGroup,      // The DraftPost being scheduled
                    time,
                    getAccountId()
                )
                storyGroup.alarmId = alarmId
                storyGroup.scheduledTime = time
                storyGroup.postState = ScheduledPost.PostState.SCHEDULED

                AndroidUtils.showToast(
                    this,
                    getString(R.string.story_scheduled_success_toast),
                    true
                )
                for (item in storyGroup.stories) {
                    val postType = item.postType.name
                    val file = File(item.filePath)
                    var photoSize = -1
                    try {
                        // File size in megabytes, rounded up
                        photoSize = Math.ceil((file.length().toFloat() / 1024 / 1024).toDouble())
                            .toFloat().toInt()
                    } catch (ignored: Exception) {
                    }
                    val accountType = SocialAccount.AccountType.INSTAGRAM
                    // Provided by the base schedule screen; the source key is added only when it
                    // is non-null.
                    val source = scheduleSource
                    val analytics = Firebase.analytics
                    val bundle = Bundle()
                    bundle.putString("post_type", postType)
                    bundle.putString("feed_type", "story")
                    if (photoSize != -1) {
                        bundle.putString("file_size", photoSize.toString())
                    }
                    bundle.putString("account_type", accountType.name)
                    if (source != null) {
                        bundle.putString("source", source)
                    }
                    bundle.putString("option_type", "notification")
                    analytics.logEvent("post_scheduled", bundle)
                }
            } else {
                if (!storyGroup.isScheduled()) return
                // The group is already scheduled, so the alarm is set again with the existing
                // alarmId at the new time instead of creating another alarm.
                AlarmScheduler.setAlarm(
                    this, time,
                    AlarmScheduler.createPlanStoryIntent(
                        this,
                        storyGroup,
                        getAccountId(),
                        storyGroup.alarmId
                    )
                )
                storyGroup.scheduledTime = time
                storyGroup.postState = ScheduledPost.PostState.SCHEDULED
                AndroidUtils.showToast(
                    this,
                    getString(R.string.story_time_updated),
                    true
                )

            }
        }
        // Each branch that gets here returns the updated group to the caller and closes the
        // screen.
        saveCaptionAndFinish()
    }

    /**
     * Writes any caption edit into the group, returns the group as a RESULT_OK extra under
     * "storyGroup", and finishes the activity.
     */
    fun saveCaptionAndFinish() {
        val newCaption = captionEditText.text.toString()
        if (newCaption != storyGroup.caption) {
            storyGroup.caption = captionEditText.text.toString()
        }

        val resultIntent = Intent()
        resultIntent.putExtra("storyGroup", storyGroup)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

}
