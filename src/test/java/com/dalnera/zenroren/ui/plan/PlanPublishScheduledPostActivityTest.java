/*
 * Edits and then unschedules a text post that already exists on the backend. scheduledOnBackend
 * uploads a post an hour ahead through PostUploader and returns the backend's copy. open passes
 * that copy to PlanPublishScheduledPostActivity in the "scheduled_post" extra. One test saves a
 * new caption and time and checks that the same backend post was updated. The other turns the
 * schedule switch off and checks that the post comes back as a local post and is removed from the
 * backend.
 */
package com.dalnera.zenroren.ui.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.data.model.PostResponse;
import app.data.model.ScheduledPost;
import app.data.model.SocialAccount;
import app.zenroren.upload.PostUploader;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PlanPublishScheduledPostActivityTest {

    /** A text post the plan screen scheduled on the backend, as the feed lists it. */
    private static PostResponse scheduledOnBackend(SocialAccount account) {
        // The caption is stored at creation and is later shown in the edit screen and returned
        // unchanged by the unschedule case.
        ScheduledPost post = new ScheduledPost(account.id, "", "Old caption", ScheduledPost.MediaType.TEXT);
        post.scheduledTime = System.currentTimeMillis() + 3_600_000L;
        // uploadPost returns the backend's PostResponse, whose postId the edit test matches
        // against.
        return PostUploader.INSTANCE.uploadPost(post);
    }

    private static PlanPublishScheduledPostActivity open(PostResponse post) {
        return Robolectric.buildActivity(PlanPublishScheduledPostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlanPublishScheduledPostActivity.class).putExtra("scheduled_post", post)).setup().get();
    }

    @Test
    public void newTimeAndCaptionAreSavedOnTheBackend() throws Exception {
        SocialAccount account = PlanPublishPostActivityTest.signedIn("edit@example.com");
        PostResponse post = scheduledOnBackend(account);
        PlanPublishScheduledPostActivity activity = open(post);
        assertEquals("Old caption", ((EditText) activity.findViewById(R.id.captionEditText)).getText().toString());

        ((EditText) activity.findViewById(R.id.captionEditText)).setText("New caption");
        // Two hours ahead, so the saved time differs from the original one-hour time.
        long time = System.currentTimeMillis() + 7_200_000L;
        activity.showSchedule(time, null);
        activity.findViewById(R.id.schedulePostBtn).performClick();
        assertTrue(SignedIn.await(activity::isFinishing));

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        PostResponse stored = PlanPublishPostActivityTest.backendPosts(account.id).get(0);
        // The same postId shows the existing post was updated in place, not replaced by a new one.
        assertEquals(post.postId, stored.postId);
        assertEquals("New caption", stored.caption);
        // The backend stores the edited time in seconds.
        assertEquals(time / 1000, stored.scheduledTime);
        assertEquals("SCHEDULED", stored.postState);
    }

    @Test
    public void unscheduleTurnsItBackIntoALocalPost() throws Exception {
        SocialAccount account = PlanPublishPostActivityTest.signedIn("unplan@example.com");
        PostResponse post = scheduledOnBackend(account);
        PlanPublishScheduledPostActivity activity = open(post);
        // Turning the switch off makes the schedule button remove the schedule instead of saving a
        // time.
        activity.findViewById(R.id.scheduleSwitch).performClick();
        activity.findViewById(R.id.schedulePostBtn).performClick();
        assertTrue(SignedIn.await(activity::isFinishing));

        Intent result = Shadows.shadowOf(activity).getResultIntent();
        // The result signals the removal and carries the post back with its original caption.
        assertTrue(result.getBooleanExtra("schedule_removed", false));
        assertEquals("Old caption", ((ScheduledPost) result.getSerializableExtra("post")).caption);
        // The post no longer exists on the backend after unscheduling.
        assertTrue(PlanPublishPostActivityTest.backendPosts(account.id).isEmpty());
    }
}
