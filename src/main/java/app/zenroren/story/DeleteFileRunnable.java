/*
 * Runnable that deletes the file at the story draft's filePath when it runs.
 */
package app.zenroren.story;

import java.io.File;

import app.zenroren.model.PostDraft;

public final class DeleteFileRunnable implements Runnable {

    public final PostDraft story;

    public DeleteFileRunnable(PostDraft postDraft) {
        this.story = postDraft;
    }

    // Deletes the story's file, ignoring any failure.
    @Override
    public final void run() {
        // A null path makes the File constructor throw, and the catch below absorbs that too.
        String filePath = this.story.filePath;
        try {
            new File(filePath).delete();
        } catch (Exception e) {
        }
    }
}
