/*
 * RecyclerView adapter for a story group's drafts, followed by one add-story cell at the end.
 * Positions below the draft count use view type 2 and bind a Glide-loaded thumbnail plus a video
 * badge; the last position uses type 1 and calls onAddStoryClick. A story tap goes through
 * StoryTapListener, which reaches the listener through the holder's outer adapter. setStories
 * copies the given list and redraws.
 */
package app.zenroren.story;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.ScheduledPost;
import app.zenroren.model.PostDraft;
import com.dalnera.zenroren.R;
import com.dalnera.zenroren.view.StoryImageView;

import java.util.ArrayList;
import java.util.List;

public final class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives both add-story taps and story taps.
     */
    public final StoryActionListener listener;
    public final List<PostDraft> stories = new ArrayList<>();

    /**
     * Declared as an inner class so that each holder keeps a reference to the adapter that created
     * it, and StoryTapListener depends on that reference.
     */
    public final class StoryViewHolder extends RecyclerView.ViewHolder {
        public StoryViewHolder(View view) {
            super(view);
        }

        // The adapter this holder belongs to.
        StoryAdapter getAdapter() {
            return StoryAdapter.this;
        }
    }

    public static final class AddStoryViewHolder extends RecyclerView.ViewHolder {
        public AddStoryViewHolder(View view) {
            super(view);
        }
    }

    public interface StoryActionListener {
        void onAddStoryClick();

        void onStoryClick(PostDraft postDraft);
    }

    public StoryAdapter(StoryActionListener storyActionListener) {
        this.listener = storyActionListener;
    }

    @Override
    public int getItemCount() {
        // The extra item is the add-story cell, so an empty list still shows that cell.
        return this.stories.size() + 1;
    }

    // The last position holds the "add story" item.
    @Override
    public int getItemViewType(int i) {
        return i == this.stories.size() ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any view type other than 2 inflates the add-story layout.
        if (i == 2) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_story, viewGroup, false);
            return new StoryViewHolder(view);
        }
        View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_story_to_group, viewGroup, false);
        return new AddStoryViewHolder(view2);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof StoryViewHolder) {
            PostDraft postDraft = this.stories.get(i);
            StoryViewHolder storyViewHolder = (StoryViewHolder) holder;
            View view = storyViewHolder.itemView;
            // Glide shows the placeholder until the file at filePath has loaded.
            com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(view.getContext()).load(postDraft.filePath).placeholder(R.drawable.ic_placeholder);
            View view2 = storyViewHolder.itemView;
            request.into((StoryImageView) view2.findViewById(R.id.imageView));
            ImageView imageView;
            int visibility;
            // Visibility is set in both branches, because a recycled view may still show the badge
            // from a video bound to it earlier.
            if (postDraft.postType == ScheduledPost.MediaType.VIDEO) {
                View view3 = storyViewHolder.itemView;
                imageView = (ImageView) view3.findViewById(R.id.postTypeIndicator);
                visibility = View.VISIBLE;
            } else {
                View view4 = storyViewHolder.itemView;
                imageView = (ImageView) view4.findViewById(R.id.postTypeIndicator);
                visibility = View.GONE;
            }
            imageView.setVisibility(visibility);
            storyViewHolder.itemView.setOnClickListener(new StoryTapListener(storyViewHolder, postDraft));
            return;
        }
        // Only the add-story cell reaches this point, since story cells return above.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StoryAdapter.this.listener.onAddStoryClick();
            }
        });
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the argument are not shown
     * until setStories is called again.
     */
    public final void setStories(List<? extends PostDraft> list) {
        this.stories.clear();
        this.stories.addAll(list);
        notifyDataSetChanged();
    }
}
