package com.dalnera.zenroren.ui.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.data.model.DraftPost;
import app.data.model.ScheduledPost;
import app.zenroren.model.PostDraft;
import com.dalnera.zenroren.PlannerApp;
import com.dalnera.zenroren.R;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Playing a story group: taps skip ahead and go back, and a tap past the last story closes the preview. */
@RunWith(RobolectricTestRunner.class)
public class PreviewStoryActivityTest {

    @Test
    public void tapsMoveBetweenStoriesAndCloseAfterTheLast() {
        ArrayList<PostDraft> stories = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            stories.add(new PostDraft(i, "/stories/" + i + ".jpg", ScheduledPost.MediaType.PHOTO));
        }
        Intent intent = new Intent(PlannerApp.getApp(), PreviewStoryActivity.class)
                .putExtra("story_group", new DraftPost("g-1", "ig-1", null, stories));
        // Not made visible and no looper idling: under Robolectric the looper runs the story timers to their end.
        PreviewStoryActivity activity = Robolectric.buildActivity(PreviewStoryActivity.class, intent)
                .create().start().postCreate(null).resume().get();
        assertEquals(0, activity.currentIndex);

        activity.findViewById(R.id.nextView).performClick();
        assertEquals(1, activity.currentIndex);
        activity.findViewById(R.id.previousView).performClick();
        assertEquals(0, activity.currentIndex);
        activity.findViewById(R.id.nextView).performClick();
        activity.findViewById(R.id.nextView).performClick();
        assertEquals(2, activity.currentIndex);
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.nextView).performClick();
        assertTrue(activity.isFinishing());
    }
}
