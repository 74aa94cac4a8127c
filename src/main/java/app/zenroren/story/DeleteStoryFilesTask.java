/*
 * Deletes from storage the media file of each story in the group held by a DeleteStoryGroupAction,
 * which schedules it on a background thread.
 */
package app.zenroren.story;

import app.zenroren.model.PostDraft;

import java.io.File;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteStoryFilesTask implements Runnable {
    public final DeleteStoryGroupAction action;

    public DeleteStoryFilesTask(DeleteStoryGroupAction deleteStoryGroupAction) {
        this.action = deleteStoryGroupAction;
    }

    @Override
    public final void run() {
        List<PostDraft> stories = this.action.storyGroup.stories;
        Intrinsics.checkNotNullExpressionValue(stories, "storyGroup.stories");
        for (PostDraft postDraft : stories) {
            String filePath = postDraft.filePath;
            Intrinsics.checkNotNullExpressionValue(filePath, "it.filePath");
            Intrinsics.checkNotNullParameter(filePath, "filePath");
            // File.delete returns false rather than throwing when a file is missing, and that
            // result is ignored; the catch also swallows exceptions, so one failing file does not
            // stop the loop.
            try {
                new File(filePath).delete();
            } catch (Exception ignored) {
            }
        }
    }
}
