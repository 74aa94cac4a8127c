package app.zenroren.story;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.DraftPost;
import app.zenroren.model.PostDraft;
import app.zenroren.model.PostSize;
import app.zenroren.util.DateUtils;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.view.StoryImageView;

import java.util.ArrayList;
import java.util.List;

import r0.r.c.j;

/**
 * Adapter over story groups in which every row uses one layout, chosen by displaySize. Changing
 * displaySize therefore changes the layout of all rows at once.
 */
public final class StoryGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row positions index straight into this list, and getItemCount reports its size.
     */
    public final List<DraftPost> storyGroups = new ArrayList();
    public final OnStoryClickListener storyClickListener;
    public PostSize displaySize;

    public interface OnStoryClickListener {
        void onStoryClick(DraftPost draftPost);
    }

    public StoryGroupAdapter(OnStoryClickListener clickListener) {
        j.e(clickListener, "clickListener");
        this.storyClickListener = clickListener;
        this.displaySize = PostSize.SMALL;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same view type, the ordinal of displaySize. Switching layouts
        // needs a full rebind.
        return this.displaySize.ordinal();
    }

    @Override
    public int getItemCount() {
        return this.storyGroups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        j.e(viewHolder, "holder");

        // The holder class follows the view type that onCreateViewHolder used to pick the layout.
        if (viewHolder instanceof StoryGroupHolder) {
            StoryGroupHolder groupHolder = (StoryGroupHolder) viewHolder;
            DraftPost storyGroup = this.storyGroups.get(position);
            j.e(storyGroup, "storyGroup");
            View itemView = groupHolder.itemView;
            d.f.a.i requestManager = d.f.a.b.e(itemView.getContext());
            ArrayList<PostDraft> stories = storyGroup.stories;
            j.d(stories, "storyGroup.stories");
            // The first story's image is the cover. When no first story comes back, a null path is
            // passed with the placeholder resource.
            PostDraft firstStory = r0.m.f.g(stories, 0);
            ((d.f.a.h) requestManager.l(firstStory != null ? firstStory.filePath : null).j(R.drawable.ic_placeholder))
                    .y((StoryImageView) itemView.findViewById(R.id.imageView));
            TextView storyCount = (TextView) itemView.findViewById(R.id.storyCount);
            j.d(storyCount, "storyCount");
            storyCount.setText(String.valueOf(storyGroup.stories.size()));
            // The indicator is shown only for scheduled groups that are not overdue
            int indicatorVisibility = storyGroup.isScheduled() && !storyGroup.isOverdue() ? 0 : 8;
            ImageView stateIndicator = (ImageView) itemView.findViewById(R.id.stateIndicator);
            j.d(stateIndicator, "stateIndicator");
            // 0 and 8 are View.VISIBLE and View.GONE. Both are set explicitly because holders are
            // reused across groups.
            stateIndicator.setVisibility(indicatorVisibility);
            TextView groupName = (TextView) itemView.findViewById(R.id.groupName);
            j.d(groupName, "groupName");
            groupName.setText(storyGroup.name);
            ((StoryImageView) itemView.findViewById(R.id.imageView)).setOnClickListener(new StoryGroupClickListener(groupHolder, storyGroup));
        } else if (viewHolder instanceof StoryListHolder) {
            StoryListHolder listHolder = (StoryListHolder) viewHolder;
            DraftPost storyGroup = this.storyGroups.get(position);
            j.e(storyGroup, "storyGroup");
            View itemView = listHolder.itemView;
            RecyclerView storiesRecyclerView = (RecyclerView) itemView.findViewById(R.id.storiesRecyclerView);
            j.d(storiesRecyclerView, "storiesRecyclerView");
            // Orientation 0 is horizontal and not reversed. The layout manager and adapter are
            // replaced on every bind, so a reused row shows only this group's stories.
            storiesRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), 0, false));
            RecyclerView storiesList = (RecyclerView) itemView.findViewById(R.id.storiesRecyclerView);
            j.d(storiesList, "storiesRecyclerView");
            storiesList.setAdapter(listHolder.new StoriesAdapter(storyGroup));
            TextView scheduleTimeText = (TextView) itemView.findViewById(R.id.scheduleTimeText);
            j.d(scheduleTimeText, "scheduleTimeText");
            scheduleTimeText.setText(DateUtils.format(DateUtils.toDate(storyGroup.scheduledTime)));
            ImageView clockImage = (ImageView) itemView.findViewById(R.id.clockImage);
            Context context;
            int colorRes;
            // The clock is red only when the group is scheduled and also overdue. Every other
            // group, scheduled or not, gets yellow.
            if (storyGroup.isScheduled() && storyGroup.isOverdue()) {
                context = itemView.getContext();
                colorRes = R.color.red_500;
            } else {
                context = itemView.getContext();
                colorRes = R.color.md_yellow_700;
            }
            clockImage.setColorFilter(k0.i.c.a_2.b(context, colorRes));
            String notes = storyGroup.notes;
            // Null or empty notes hide the notes block. The other branch makes it visible again
            // for rows reused from a group that had notes.
            if (notes == null || notes.length() == 0) {
                LinearLayout storyNotesLayout = (LinearLayout) itemView.findViewById(R.id.storyNotesLayout);
                j.d(storyNotesLayout, "storyNotesLayout");
                storyNotesLayout.setVisibility(8);
            } else {
                LinearLayout storyNotesLayout = (LinearLayout) itemView.findViewById(R.id.storyNotesLayout);
                j.d(storyNotesLayout, "storyNotesLayout");
                storyNotesLayout.setVisibility(0);
                TextView storyNotesText = (TextView) itemView.findViewById(R.id.storyNotesText);
                j.d(storyNotesText, "storyNotesText");
                storyNotesText.setText(storyGroup.notes);
            }
            // In the list layout the whole row is clickable. In the card layout only the image
            // takes clicks.
            itemView.setOnClickListener(new StoryListClickListener(listHolder, storyGroup));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        j.e(parent, "parent");
        // View type 0 gets the card layout, and any other value gets the list layout.
        if (viewType == 0) {
            View view = d.e.c.a.a_2.P(parent, R.layout.recycler_item_story_group, parent, false);
            j.d(view, "view");
            return new StoryGroupHolder(view, this.storyClickListener);
        }
        View view = d.e.c.a.a_2.P(parent, R.layout.item_upcoming_stories, parent, false);
        j.d(view, "view");
        return new StoryListHolder(view, this.storyClickListener);
    }
}
