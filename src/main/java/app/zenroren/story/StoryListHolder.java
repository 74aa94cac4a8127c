/*
 * Row holder for one story group, with a nested adapter that shows the group's drafts as large
 * thumbnails. Both levels are inner classes: each item holder reaches its adapter, and each
 * adapter reaches its row holder. That chain lets StoryItemClickListener find the row's click
 * listener from a tapped thumbnail, and a tap on any thumbnail reports the whole group.
 */
package app.zenroren.story;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.DraftPost;
import app.zenroren.model.PostDraft;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.view.StoryImageView;

import com.bumptech.glide.Glide;

public final class StoryListHolder extends RecyclerView.ViewHolder {
    public final app.zenroren.story.StoryGroupAdapter.OnStoryClickListener clickListener;

    /**
     * Because it is an inner class, it must be created from a StoryListHolder instance, for
     * example holder.new StoryGroupAdapter(group).
     */
    public final class StoryGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final DraftPost storyGroup;

        public final class StoryGroupItemHolder extends RecyclerView.ViewHolder {
            public StoryGroupItemHolder(View view) {
                super(view);
            }

            // The adapter this holder belongs to.
            StoryGroupAdapter getAdapter() {
                return StoryGroupAdapter.this;
            }
        }

        public StoryGroupAdapter(DraftPost draftPost) {
            this.storyGroup = draftPost;
        }

        // The holder this adapter belongs to.
        StoryListHolder getListHolder() {
            return StoryListHolder.this;
        }

        @Override
        public int getItemCount() {
            // Counts the group's stories at call time, so after a notify call the adapter reflects
            // changes to that list.
            return this.storyGroup.stories.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            // The cast holds because onCreateViewHolder creates only StoryGroupItemHolder
            // instances.
            StoryGroupItemHolder storyGroupItemHolder = (StoryGroupItemHolder) holder;
            Object obj = this.storyGroup.stories.get(i);
            PostDraft postDraft = (PostDraft) obj;
            View view = storyGroupItemHolder.itemView;
            com.bumptech.glide.RequestBuilder request = Glide.with(view.getContext()).load(postDraft.filePath).placeholder(R.drawable.ic_placeholder);
            View view2 = storyGroupItemHolder.itemView;
            request.into((StoryImageView) view2.findViewById(R.id.imageView));
            View view3 = storyGroupItemHolder.itemView;
            ((StoryImageView) view3.findViewById(R.id.imageView)).setOnClickListener(new StoryItemClickListener(storyGroupItemHolder));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_story_big, viewGroup, false);
            return new StoryGroupItemHolder(view);
        }
    }

    public StoryListHolder(View view, app.zenroren.story.StoryGroupAdapter.OnStoryClickListener onStoryClickListener) {
        super(view);
        this.clickListener = onStoryClickListener;
    }
}
