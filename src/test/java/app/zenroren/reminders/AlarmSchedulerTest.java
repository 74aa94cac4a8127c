/*
 * Follows a post reminder from scheduling to the screen it opens: AlarmScheduler sets an alarm,
 * the test sends the alarm's saved broadcast by hand, waits for the notification and checks its
 * text, then replays the notification's tap intent into MainActivity and waits for it to start the
 * plan screen with the same post. The second test fires two reminders in turn and checks that each
 * notification's tap intent carries its own post, so a later reminder's intent has not replaced
 * the earlier one's.
 */
package app.zenroren.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.robolectric.RuntimeEnvironment;

import app.data.model.ScheduledPost;
import app.data.model.SocialAccount;

import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.SignedIn;
import com.dalnera.zenroren.db.AppDb;
import com.dalnera.zenroren.ui.MainActivity;
import com.dalnera.zenroren.ui.plan.PlanPublishPostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** Reminder: the alarm fires AlarmNotificationReceiver, whose notification opens the plan screen. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

    @Test
    public void reminderNotificationOpensThePlanScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SocialAccount account = SignedIn.instagram("ig-rem", "reminded");
        SignedIn.user("rem@example.com", account);
        ScheduledPost post = new ScheduledPost(account.id, "/media/r.jpg", "Remind me", ScheduledPost.MediaType.PHOTO);
        // The insert assigns the local id that the opened post is matched against below.
        post.localId = AppDb.writeExecutor.submit(() -> PlannerApp.getAppDb().postDao().insert(post)).get();

        long at = System.currentTimeMillis() + 3600_000L;
        AlarmScheduler.INSTANCE.schedulePlanPost(app, post, at, account.id);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The trigger time must equal the requested one exactly, with no rounding or window
        // applied.
        assertEquals(at, alarm.getTriggerAtMs());

        // the alarm goes off: its broadcast reaches the receiver
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // Robolectric does not fire alarms by itself, so the broadcast saved in the alarm's
        // PendingIntent is sent by hand.
        app.sendBroadcast(fired);
        // This wait's result is not asserted; if no notification appears, get(0) below fails
        // instead.
        SignedIn.await(() -> !shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(app.getString(com.dalnera.zenroren.R.string.time_to_post_notification_text), shadowOf(notification).getContentText());

        // a tap opens MainActivity, which hands the post on to the plan screen
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Starting MainActivity with the notification's saved intent replays the user's tap.
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        Intent[] next = new Intent[1];
        // Other activities may start first, so each recorded start is consumed until the plan
        // screen's appears; the one-element array lets the lambda keep the match across polls.
        assertTrue(SignedIn.await(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(PlanPublishPostActivity.class.getName())) next[0] = started;
            return next[0] != null;
        }));
        // The post arrives as the serializable extra named post; its local id and caption show it
        // is the one scheduled.
        ScheduledPost opened = (ScheduledPost) next[0].getSerializableExtra("post");
        assertNotNull(opened);
        assertEquals(post.localId, opened.localId);
        assertEquals("Remind me", opened.caption);
    }

    @Test
    public void twoRemindersEachOpenTheirOwnPost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SocialAccount account = SignedIn.instagram("ig-rem", "reminded");
        SignedIn.user("rem@example.com", account);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (String caption : List.of("First", "Second")) {
            // These posts are not inserted into the database, so their captions are what tell them
            // apart.
            ScheduledPost post = new ScheduledPost(account.id, "/media/r.jpg", caption, ScheduledPost.MediaType.PHOTO);
            AlarmScheduler.INSTANCE.schedulePlanPost(app, post, System.currentTimeMillis() + 3600_000L, account.id);
            // The expected count is taken before firing, so each pass waits for exactly one new
            // notification.
            int shown = shadowOf(notifications).getAllNotifications().size() + 1;
            app.sendBroadcast(shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent());
            assertTrue(SignedIn.await(() -> shadowOf(notifications).getAllNotifications().size() == shown));
        }

        // the older notification still opens its own post
        Set<String> opened = new HashSet<>();
        // Captions go into a set: if both tap intents carried the same post, the set would hold
        // one caption and the check would fail.
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            opened.add(((ScheduledPost) shadowOf(notification.contentIntent).getSavedIntent().getSerializableExtra("post")).caption);
        }
        assertEquals(Set.of("First", "Second"), opened);
    }
}
