/*
 * Runs on boot as JobIntentService work, so onHandleWork executes off the main thread. It does
 * nothing when no accounts are stored. Otherwise it sets the alarm again for each stored scheduled
 * post, then for each scheduled story group, and writes the returned alarm id back through the
 * matching DAO.
 */
package com.dalnera.zenroren.service;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.dalnera.zenroren.PlannerApp;

import app.account2.AccountManager;
import app.data.dao.DraftDao2;
import app.data.dao.PostDao;
import app.data.model.DraftPost;
import app.data.model.ScheduledPost;
import app.zenroren.reminders.AlarmScheduler;

public final class AlarmSetOnBootService extends JobIntentService {

    /**
     * The post DAO is taken from the app database when the service is constructed.
     */
    public final PostDao repository = PlannerApp.Accessors.getAppDb().postDao();

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Alarms do not outlive a reboot: each future post and story reminder is set again, and
        // its new request code is stored so that it can still be cancelled.
        if (AccountManager.INSTANCE.getAccountDao().getAccounts().isEmpty()) {
            return;
        }
        for (ScheduledPost post : repository.findAll()) {
            // Items without a scheduled time, and items that are already due, keep their stored
            // values and get no new alarm.
            if (post.hasScheduledTime() && !post.isDue()) {
                post.position = AlarmScheduler.INSTANCE.schedulePlanPost(this, post, post.scheduledTime, post.accountId);
                // The update persists the new id. Without it, the id held in the database would
                // point to an alarm that no longer exists.
                repository.update(post);
            }
        }
        DraftDao2 storyDao = PlannerApp.Accessors.getAppDb().draftDao2();
        for (DraftPost storyGroup : storyDao.getAll()) {
            // Story groups follow the same rule as posts, but keep the new id in alarmId.
            if (storyGroup.isScheduled() && !storyGroup.isDue()) {
                storyGroup.alarmId = AlarmScheduler.INSTANCE.schedulePlanStory(this, storyGroup, storyGroup.scheduledTime, storyGroup.accountId);
                storyDao.update(storyGroup);
            }
        }
    }

}
