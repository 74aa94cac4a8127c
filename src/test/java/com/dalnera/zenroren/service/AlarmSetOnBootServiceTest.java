/*
 * Checks the reboot path for post reminders. The boot receiver must queue exactly one job aimed at
 * AlarmSetOnBootService. Running that service's work then sets an alarm only for the post whose
 * time is still ahead, at that exact time. The account and both posts must already be stored
 * before the broadcast, which is why the test waits on the database and AccountManager executors
 * first.
 */
package com.dalnera.zenroren.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import app.account2.AccountManager;
import app.data.model.ScheduledPost;
import app.data.model.SocialAccount;

import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.SignedIn;
import com.dalnera.zenroren.db.AppDb;
import com.dalnera.zenroren.receiver.BootCompletedReceiver;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** After a reboot the boot receiver queues AlarmSetOnBootService, which sets the future reminders again. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSetOnBootServiceTest {

    @Test
    public void bootRearmsFuturePostReminders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SocialAccount account = SignedIn.instagram("ig-boot", "booted");
        SignedIn.user("boot@example.com", account);
        // The future time is kept in at so the alarm's trigger time can be compared with it
        // exactly.
        long at = System.currentTimeMillis() + 3600_000L;
        ScheduledPost future = new ScheduledPost(account.id, "/media/f.jpg", "Later", ScheduledPost.MediaType.PHOTO);
        future.scheduledTime = at;
        ScheduledPost past = new ScheduledPost(account.id, "/media/p.jpg", "Gone", ScheduledPost.MediaType.PHOTO);
        // One second in the past: this post must not get an alarm, which is why exactly one alarm
        // is expected later.
        past.scheduledTime = System.currentTimeMillis() - 1000L;
        // Both inserts run in one executor task, and only the future post's id is returned for the
        // later lookup.
        long futureId = AppDb.writeExecutor.submit(() -> {
            PlannerApp.getAppDb().postDao().insert(past);
            return PlannerApp.getAppDb().postDao().insert(future);
        }).get();
        // the account row is written on AccountManager's executor
        AccountManager.executor.submit(() -> null).get();

        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // The receiver is called directly with the boot intent, as the system would deliver it.
        new BootCompletedReceiver().onReceive(app, boot);
        List<JobInfo> jobs = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, jobs.size());
        // The job id must be 1111, and the job must target the service class itself.
        assertEquals(1111, jobs.get(0).getId());
        assertEquals(AlarmSetOnBootService.class.getName(), jobs.get(0).getService().getClassName());

        // the job runs the service's work (alarms are gone after a reboot)
        AlarmSetOnBootService service = Robolectric.buildService(AlarmSetOnBootService.class).create().get();
        // The work runs off the main thread on the database executor, and get() waits for it to
        // finish before the alarms are read.
        AppDb.writeExecutor.submit(() -> service.onHandleWork(boot)).get();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        // The alarm fires at the stored scheduledTime, not at a time computed from it.
        assertEquals(at, alarms.getNextScheduledAlarm().getTriggerAtMs());
        ScheduledPost stored = AppDb.writeExecutor.submit(() -> PlannerApp.getAppDb().postDao().findById(futureId)).get();
        // The future post's stored position is no longer -1 after the rearm.
        assertNotEquals(-1, stored.position);
    }
}
