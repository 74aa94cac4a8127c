/*
 * Runnable that hands a single story draft, wrapped in an immutable one-element list, to
 * MediaFileManager's story queue along with the captured context.
 */
package app.zenroren.story;

import android.content.Context;

import app.zenroren.model.PostDraft;
import app.zenroren.pages.MediaFileManager;

public final class SaveMediaRunnable implements Runnable {

    public final PostDraft story;
    public final Context context;

    public SaveMediaRunnable(PostDraft postDraft, Context context) {
        this.story = postDraft;
        this.context = context;
    }

    @Override
    public final void run() {
        MediaFileManager.INSTANCE.enqueueStories(java.util.Collections.singletonList(this.story), this.context);
    }
}
