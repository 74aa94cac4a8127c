/*
 * Click listener that reports its story group to the list holder's story click listener, which it
 * reads from the holder when the click happens.
 */
package app.zenroren.story;

import android.view.View;

import app.data.model.DraftPost;

public final class StoryGroupClickListener implements View.OnClickListener {

    public final StoryListHolder holder;
    public final DraftPost storyGroup;

    public StoryGroupClickListener(StoryListHolder storyListHolder, DraftPost draftPost) {
        this.holder = storyListHolder;
        this.storyGroup = draftPost;
    }

    @Override
    public final void onClick(View view) {
        this.holder.clickListener.onStoryClick(this.storyGroup);
    }
}
