/*
 * Marks a scheduled story group as posted. It queues the group's stories through MediaFileManager,
 * cancels its planned alarm, and resets the group's scheduling state. Then, on the main thread, it
 * hands the changed draft to the callback and opens Instagram.
 */
package app.zenroren.pages;

import android.content.Context;

import app.data.dao.AndroidUtils;
import app.data.model.DraftPost;
import app.data.model.ScheduledPost;
import app.zenroren.reminders.AlarmScheduler;

public final class PostStoryGroupTask implements Runnable {
    public final DraftPost storyGroup;
    public final Context context;
    public final ResultListener callback;

    public PostStoryGroupTask(DraftPost storyGroup, Context context, ResultListener callback) {
        this.storyGroup = storyGroup;
        this.context = context;
        this.callback = callback;
    }

    @Override public final void run() {
        MediaFileManager.INSTANCE.enqueueStories(storyGroup.stories, context);
        // This must run before the reset below, because it needs the current alarmId to cancel the
        // right alarm.
        AlarmScheduler.INSTANCE.cancelPlanStory(context, storyGroup, storyGroup.accountId,
                                       storyGroup.alarmId);
        storyGroup.postState = ScheduledPost.PostState.POSTED;
        // -1 stands for no alarm and no scheduled time on a posted group.
        storyGroup.alarmId = -1;
        storyGroup.scheduledTime = -1;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The callback receives the same draft object that was changed above.
                callback.onResult(storyGroup);
                AndroidUtils.openInstagram(context);
            }
        });
    }
}
