/*
 * Appends imported media copies to the fragment's current story group as new drafts, saves the
 * group through the view model and refreshes the stories list. Each result is cast to
 * AddPostHelper.CopyResult, whose file path and video flag determine the new draft.
 */
package app.zenroren.story;

import java.util.ArrayList;
import java.util.List;

import app.data.model.ScheduledPost;
import app.zenroren.helper.AddPostHelper;
import app.zenroren.model.PostDraft;

public final class StoryImportRunnable implements Runnable {

    public final StoriesFragment fragment;
    public final List results;

    public StoryImportRunnable(StoriesFragment storiesFragment, List list) {
        this.fragment = storiesFragment;
        this.results = list;
    }

    @Override
    public final void run() {
        ArrayList<PostDraft> arrayList = this.fragment.storyGroup.stories;
        // New ids continue after the highest id in the group, so no two stories share one after
        // deletions (PostDraft equality compares ids).
        long nextId = 0;
        // For example, existing ids 0, 4 and 2 give nextId 5, so two imports get ids 5 and 6. An
        // empty group starts at 0.
        for (PostDraft existing : arrayList) {
            nextId = Math.max(nextId, existing.id + 1);
        }
        for (Object obj : this.results) {
            AddPostHelper.CopyResult copyResult = (AddPostHelper.CopyResult) obj;
            ScheduledPost.MediaType mediaType = copyResult.isVideo ? ScheduledPost.MediaType.VIDEO : ScheduledPost.MediaType.PHOTO;
            arrayList.add(new PostDraft(nextId++, copyResult.file.getAbsolutePath(), mediaType));
        }
        // The group is saved once, after all imports have been added.
        this.fragment.getViewModel().updateGroup(this.fragment.storyGroup);
        StoryAdapter storiesAdapter = this.fragment.storiesAdapter;
        storiesAdapter.setStories(arrayList);
    }
}
