/*
 * Hands every story of one group, together with a context, to MediaFileManager.enqueueStories; as
 * a Runnable, it runs on whatever thread the caller chooses.
 */
package app.zenroren.story;

import android.content.Context;

import app.data.model.DraftPost;
import app.zenroren.model.PostDraft;
import app.zenroren.pages.MediaFileManager;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class StoriesExportTask implements Runnable {
    public final Context context;
    public final DraftPost storyGroup;

    public StoriesExportTask(DraftPost draftPost, Context context) {
        this.storyGroup = draftPost;
        this.context = context;
    }

    @Override
    public final void run() {
        // The list is passed as is, with no empty check, so a group with no stories still makes
        // the call.
        ArrayList<PostDraft> stories = this.storyGroup.stories;
        Intrinsics.checkNotNullExpressionValue(stories, "storyGroup.stories");
        MediaFileManager.INSTANCE.enqueueStories(stories, this.context);
    }
}
