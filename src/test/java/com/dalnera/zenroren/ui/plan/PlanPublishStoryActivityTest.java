/*
 * Plans one story group on PlanPublishStoryActivity. The setup before each test signs in an
 * Instagram account, writes a small story file, and builds a group with one photo draft and the
 * caption Hi. open passes this group in the "storyGroup" extra. result asserts that the activity
 * finished with RESULT_OK and returns the group from the same extra. One test picks a time and
 * checks the SCHEDULED state, the caption, and a matching alarm. The other publishes at once and
 * checks the POSTED state and that the caption was copied to the clipboard.
 */
package com.dalnera.zenroren.ui.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import app.account2.AccountManager;
import app.data.model.DraftPost;
import app.data.model.ScheduledPost;
import app.data.model.SocialAccount;
import app.zenroren.model.PostDraft;
import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Planning one story group: a reminder at a picked time, the caption, and publish now. */
@RunWith(RobolectricTestRunner.class)
public class PlanPublishStoryActivityTest {
    /**
     * Rebuilt before each test, so edits made by one test never reach the other.
     */
    private DraftPost group;

    @Before
    public void signedInWithAGroup() throws Exception {
        SocialAccount account = SignedIn.instagram("ig-1", "ann.ig");
        SignedIn.user("ann@example.com", account);
        AccountManager.setCurrentAccount(account);
        File story = new File(PlannerApp.getApp().getFilesDir(), "story.jpg");
        // Writes a small file at the draft's path, so the path refers to an existing file.
        java.nio.file.Files.write(story.toPath(), new byte[] {1, 2, 3});
        // The list is copied into an ArrayList because List.of returns an immutable list, while
        // the group's drafts list may be changed.
        group = new DraftPost("g-1", "ig-1", null, new ArrayList<>(List.of(new PostDraft(0, story.getPath(), ScheduledPost.MediaType.PHOTO))));
        group.caption = "Hi";
    }

    private Activity open() {
        Intent intent = new Intent(PlannerApp.getApp(), PlanPublishStoryActivity.class).putExtra("storyGroup", group);
        return Robolectric.buildActivity(PlanPublishStoryActivity.class, intent).setup().get();
    }

    /**
     * Asserts that the activity finished with RESULT_OK before returning the group it sent back.
     */
    private static DraftPost result(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return (DraftPost) shadow.getResultIntent().getSerializableExtra("storyGroup");
    }

    @Test
    public void reminderAtThePickedTimeWithTheEditedCaption() throws Exception {
        PlanPublishStoryActivity activity = (PlanPublishStoryActivity) open();
        EditText caption = activity.findViewById(R.id.captionEditText);
        assertEquals("Hi", caption.getText().toString());
        caption.setText("Beach day");
        long time = System.currentTimeMillis() + 3_600_000L;
        // The time is set directly; the tag is passed as it stands.
        activity.showSchedule(time, "date_picker");
        activity.findViewById(R.id.schedulePostBtn).performClick();

        DraftPost planned = result(activity);
        assertEquals(ScheduledPost.PostState.SCHEDULED, planned.postState);
        // The story keeps the time in milliseconds, while the backend posts in the other tests use
        // seconds.
        assertEquals(time, planned.scheduledTime);
        assertEquals("Beach day", planned.caption);
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // The reminder alarm fires at exactly the planned time.
        assertEquals(time, shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void publishNowCopiesTheCaptionAndMarksTheGroupPosted() throws Exception {
        // Publishing now needs storage access, so both permissions are granted first.
        shadowOf(PlannerApp.getApp()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = open();
        activity.findViewById(R.id.publishNowBtn).performClick();
        assertTrue(SignedIn.await(activity::isFinishing));

        DraftPost posted = result(activity);
        assertEquals(ScheduledPost.PostState.POSTED, posted.postState);
        // After publishing now, the group carries -1 as its scheduled time.
        assertEquals(-1L, posted.scheduledTime);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the start of the clipboard text is checked; the copied text begins with the caption
        // and may contain more after it.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("Hi"));
    }
}
