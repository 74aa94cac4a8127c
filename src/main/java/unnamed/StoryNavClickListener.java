/*
 * Handles the tap areas of the story preview on PreviewStoryActivity, by kind: 0 steps back one
 * story unless on the first, 1 steps forward or closes the preview after the last story, and 2
 * closes it. Other kinds throw a NullPointerException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.data.model.DraftPost;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.story.PreviewStoryActivity;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public final class StoryNavClickListener implements View.OnClickListener {
    // Selects which action this shared listener performs.
    public final int kind;
    public final Object host;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Kind 0 acts only when currentIndex is not 0, so a tap on the first story is ignored and
        // does not wrap to the end.
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                } else {
                    ((PreviewStoryActivity) this.host).finish();
                    return;
                }
            } else {
                // Forward check, e.g. with 3 stories: index 0 or 1 is below 2 and skips ahead,
                // while index 2 is the last story, so the activity finishes.
                int i = ((PreviewStoryActivity) this.host).currentIndex;
                DraftPost draftPost = ((PreviewStoryActivity) this.host).storyGroup;
                if (draftPost == null) {
                    // An unset storyGroup throws UninitializedPropertyAccessException before any
                    // index check.
                    Intrinsics.throwUninitializedPropertyAccessException("storyGroup");
                    throw null;
                } else if (i < draftPost.stories.size() - 1) {
                    // Skip forward to the next story.
                    StoriesProgressView storiesProgressView = (StoriesProgressView) ((PreviewStoryActivity) this.host).findCachedView(R.id.storiesProgressView);
                    storiesProgressView.skip();
                    return;
                } else {
                    ((PreviewStoryActivity) this.host).finish();
                    return;
                }
            }
        } else if (((PreviewStoryActivity) this.host).currentIndex != 0) {
            // Go back to the previous story.
            StoriesProgressView storiesProgressView = (StoriesProgressView) ((PreviewStoryActivity) this.host).findCachedView(R.id.storiesProgressView);
            storiesProgressView.reverse();
        }
    }

    public StoryNavClickListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
}
