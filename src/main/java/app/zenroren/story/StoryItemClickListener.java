/*
 * Click listener for one story thumbnail inside a group row. It goes from the item holder to its
 * adapter and then to the enclosing list holder, and it reports the adapter's whole story group
 * rather than the tapped story.
 */
package app.zenroren.story;

import android.view.View;

public final class StoryItemClickListener implements View.OnClickListener {

    public final StoryListHolder.StoryGroupAdapter.StoryGroupItemHolder holder;

    public StoryItemClickListener(StoryListHolder.StoryGroupAdapter.StoryGroupItemHolder storyGroupItemHolder) {
        this.holder = storyGroupItemHolder;
    }

    @Override
    public final void onClick(View view) {
        StoryListHolder.StoryGroupAdapter storyGroupAdapter = this.holder.getAdapter();
        storyGroupAdapter.getListHolder().clickListener.onStoryClick(storyGroupAdapter.storyGroup);
    }
}
