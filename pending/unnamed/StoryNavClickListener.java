package unnamed;

import android.view.View;

import app.data.model.DraftPost;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.ui.story.PreviewStoryActivity;

import jp.shts.android.storiesprogressview.StoriesProgressView;

/**
 * Kind 0 goes to the previous story, kind 1 to the next or closes after the last, and kind 2
 * closes. Other kinds throw a NullPointerException.
 */
public final class StoryNavClickListener implements View.OnClickListener {
    // Selects which action this shared listener performs.
    public final int kind;
    public final Object host;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                } else {
                    ((PreviewStoryActivity) this.host).finish();
                    return;
                }
            } else {
                int i = ((PreviewStoryActivity) this.host).currentIndex;
                DraftPost draftPost = ((PreviewStoryActivity) this.host).storyGroup;
                if (draftPost == null) {
                    r0.r.c.j.k("storyGroup");
                    throw null;
                } else if (i < draftPost.stories.size() - 1) {
                    // Skip forward to the next story.
                    StoriesProgressView storiesProgressView = (StoriesProgressView) ((PreviewStoryActivity) this.host).findCachedView(R.id.storiesProgressView);
                    // With 3 stories the indices run 0 to 2: this branch skips from 0 or 1, and at
                    // index 2 the tap closes the screen. The skip needs all three flags clear and
                    // an index of at least 0.
                    if (!storiesProgressView.o && !storiesProgressView.p && !storiesProgressView.n) {
                        int current = storiesProgressView.l;
                        if (current >= 0) {
                            // o is set before the bar call, so a repeat tap fails the check above
                            // while it stays set.
                            q0.a.a.a.a_2 progressBar = storiesProgressView.j.get(current);
                            storiesProgressView.o = true;
                            progressBar.a(true);
                        }
                    }
                    return;
                } else {
                    ((PreviewStoryActivity) this.host).finish();
                    return;
                }
            }
        } else if (((PreviewStoryActivity) this.host).currentIndex != 0) {
            // Go back to the previous story.
            StoriesProgressView storiesProgressView = (StoriesProgressView) ((PreviewStoryActivity) this.host).findCachedView(R.id.storiesProgressView);
            // At index 0 the tap does nothing. The guard is the same as for the forward skip, but
            // p is set, so a repeat back tap is ignored while it stays set.
            if (!storiesProgressView.o && !storiesProgressView.p && !storiesProgressView.n) {
                int current = storiesProgressView.l;
                if (current >= 0) {
                    q0.a.a.a.a_2 progressBar = storiesProgressView.j.get(current);
                    storiesProgressView.p = true;
                    progressBar.a(false);
                }
            }
        }
    }

    public StoryNavClickListener(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }
}
