/*
 * Robolectric test of the caption and hashtag library opened from the plan screen; its static
 * helpers are also used by HashtagGroupsFragmentTest. openLibrary clicks a button and waits for
 * rows, rowCount reads the list's adapter, and tapRow clicks a row. Picking a caption fills the
 * plan screen's caption field and closes the library. A searched hashtag is then appended to that
 * caption.
 */
package app.zenroren.captions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import com.dalnera.zenroren.R;
import com.dalnera.zenroren.SignedIn;
import com.dalnera.zenroren.ui.plan.PlanPublishPostActivity;
import com.dalnera.zenroren.ui.plan.PlanPublishPostActivityTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CaptionsHashtagGroupFragmentTest {

    /** Opens the caption and hashtag library from the plan screen and waits for its list. */
    static CaptionsHashtagGroupFragment openLibrary(PlanPublishPostActivity activity, int button) throws Exception {
        // Idling adds the fragment so findFragmentByTag finds it; the await then covers rows that
        // arrive later.
        activity.findViewById(button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        CaptionsHashtagGroupFragment library = (CaptionsHashtagGroupFragment) activity.getSupportFragmentManager().findFragmentByTag("CaptionsHashtagGroupFragment");
        assertTrue(SignedIn.await(() -> rowCount(library) > 0));
        return library;
    }

    static int rowCount(CaptionsHashtagGroupFragment library) {
        RecyclerView list = library.requireView().findViewById(R.id.recyclerView);
        // Returns 0 while the list or its adapter is missing, so it can be polled from the moment
        // the fragment exists.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static void tapRow(CaptionsHashtagGroupFragment library, int position) {
        RecyclerView list = library.requireView().findViewById(R.id.recyclerView);
        // Idling before the click lays out the list so the view holder exists. Idling after runs
        // what the click posts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void captionAndSearchedHashtagGoIntoTheCaption() throws Exception {
        PlanPublishPostActivity activity = PlanPublishPostActivityTest.planScreen(PlanPublishPostActivityTest.signedIn("library@example.com"));
        EditText caption = activity.findViewById(R.id.captionEditText);

        // Captions tab: the first group's first caption
        CaptionsHashtagGroupFragment library = openLibrary(activity, R.id.findHashtagsCaptions);
        tapRow(library, 0);
        assertEquals("Rise and shine.", caption.getText().toString());
        assertFalse(library.isAdded());

        // Hashtags tab, searched across groups
        library = openLibrary(activity, R.id.findHashtagsCaptions);
        library.requireView().findViewById(R.id.btnHashtags).performClick();
        ((EditText) library.requireView().findViewById(R.id.searchBox)).setText("wander");
        // Advances the main looper 500 ms so the filtering triggered by the typed text has run.
        // One row is left: the hashtag containing "wander".
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, rowCount(library));
        tapRow(library, 0);
        // The tag is added after the caption with a space: "Rise and shine." becomes "Rise and
        // shine. #wanderlust".
        assertEquals("Rise and shine. #wanderlust", caption.getText().toString());
    }
}
