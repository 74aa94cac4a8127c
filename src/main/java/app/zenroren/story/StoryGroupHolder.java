/*
 * View holder that only carries the story click listener passed to its constructor, so that click
 * listeners bound to its rows can call it.
 */
package app.zenroren.story;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class StoryGroupHolder extends RecyclerView.ViewHolder {
    public final StoryGroupAdapter.OnStoryClickListener clickListener;

    public StoryGroupHolder(View view, StoryGroupAdapter.OnStoryClickListener onStoryClickListener) {
        super(view);
        this.clickListener = onStoryClickListener;
    }
}
