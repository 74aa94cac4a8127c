/*
 * Click listener that passes one story draft to the StoryAdapter's listener, reaching it through
 * the holder's outer adapter when the click happens.
 */
package app.zenroren.story;

import android.view.View;

import app.zenroren.model.PostDraft;

public final class StoryTapListener implements View.OnClickListener {

    public final StoryAdapter.StoryViewHolder holder;
    public final PostDraft story;

    public StoryTapListener(StoryAdapter.StoryViewHolder storyViewHolder, PostDraft postDraft) {
        this.holder = storyViewHolder;
        this.story = postDraft;
    }

    @Override
    public final void onClick(View view) {
        this.holder.getAdapter().listener.onStoryClick(this.story);
    }
}
