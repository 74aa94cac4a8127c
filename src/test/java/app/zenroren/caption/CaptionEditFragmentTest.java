/*
 * Robolectric test of the full-screen caption editor opened from the plan screen, set up with
 * PlanPublishPostActivityTest's helpers. It types into the editor and checks the hashtag and
 * character counters, the hidden tweet counter, and the coloured hashtag spans. It also checks
 * that the text is mirrored into the plan screen's field and that the toolbar button closes the
 * editor.
 */
package app.zenroren.caption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.plan.PlanPublishPostActivity;
import com.dalnera.zenroren.ui.plan.PlanPublishPostActivityTest;
import com.dalnera.zenroren.view.CharacterCountView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CaptionEditFragmentTest {

    @Test
    public void editorCountsColoursAndMirrorsTheCaption() throws Exception {
        PlanPublishPostActivity activity = PlanPublishPostActivityTest.planScreen(PlanPublishPostActivityTest.signedIn("editor@example.com"));
        ((EditText) activity.findViewById(R.id.captionEditText)).setText("Hello");
        activity.findViewById(R.id.expandCaptionView).performClick();
        // Runs the pending main-thread work so the editor can be found by its tag. It opens
        // holding the plan screen's text, "Hello".
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        CaptionEditFragment editor = (CaptionEditFragment) activity.getSupportFragmentManager().findFragmentByTag("CaptionEditTextDialogFragment");
        View view = editor.requireView();
        EditText text = view.findViewById(R.id.captionEditText);
        assertEquals("Hello", text.getText().toString());

        text.setText("Hello #sun #sea");
        CharacterCountView hashtags = view.findViewById(R.id.hashtagsCountText);
        CharacterCountView chars = view.findViewById(R.id.charCountText);
        // "Hello #sun #sea" has 2 hashtags and 15 characters, against limits of 30 and 2200.
        assertEquals("2/30", hashtags.textView.getText().toString());
        assertEquals("15/2200", chars.textView.getText().toString());
        // an Instagram account has no tweet limit
        assertEquals(View.GONE, view.findViewById(R.id.tweetCountText).getVisibility());
        // Looked up from the activity, this is the plan screen's own caption field, which now
        // holds the editor's text.
        assertEquals("Hello #sun #sea", ((EditText) activity.findViewById(R.id.captionEditText)).getText().toString());
        ForegroundColorSpan[] coloured = ((Spanned) text.getText()).getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(2, coloured.length);
        // There is one span per hashtag. The first begins at index 6, where "#sun" follows "Hello
        // ".
        assertEquals(6, text.getText().getSpanStart(coloured[0]));

        // more than 30 hashtags turns the counter red
        text.setText("#a #b #c #d #e #f #g #h #i #j #k #l #m #n #o #p #q #r #s #t #u #v #w #x #y #z #aa #bb #cc #dd #ee");
        // The 26 single letters plus aa to ee make 31 tags, one over the limit of 30.
        assertEquals("31/30", hashtags.textView.getText().toString());
        assertEquals(Color.RED, hashtags.textView.getCurrentTextColor());

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar. After idling, the editor is no longer
        // added.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.isAdded());
    }
}
