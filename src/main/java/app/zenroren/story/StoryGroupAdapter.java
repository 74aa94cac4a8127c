/*
 * Shows story groups in a RecyclerView in one of two layouts chosen by displaySize. The tile
 * layout shows the first story's image, the story count, the group name and a scheduled marker.
 * The row layout shows a horizontal list of the group's stories, the scheduled time beside a
 * tinted clock, and optional notes. Every item uses the same view type, the ordinal of
 * displaySize, so the whole list shares one layout. Clicks reach the listener given at
 * construction through the holders.
 */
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
import app.support.helpers.text.TextBuilder;
import app.zenroren.pages.DateFormatter;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.dalnera.zenroren.R;
import com.dalnera.zenroren.view.StoryImageView;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StoryGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, read by position in both bind paths; changes to it appear only after the
     * adapter is notified.
     */
    public final List<DraftPost> storyGroups = new ArrayList();
    public final OnStoryClickListener storyClickListener;
    /**
     * Starts as SMALL; its ordinal is the view type returned for every position.
     */
    public PostSize displaySize;

    public interface OnStoryClickListener {
        void onStoryClick(DraftPost draftPost);
    }

    public StoryGroupAdapter(OnStoryClickListener clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.storyClickListener = clickListener;
        this.displaySize = PostSize.SMALL;
    }

    @Override
    public int getItemViewType(int position) {
        // The same type is returned for every position, so changing displaySize switches all
        // items' layout once the adapter is told its data changed.
        return this.displaySize.ordinal();
    }

    @Override
    public int getItemCount() {
        return this.storyGroups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");

        // The holder's class, not the current displaySize, decides which bind path runs.
        if (viewHolder instanceof StoryGroupHolder) {
            StoryGroupHolder groupHolder = (StoryGroupHolder) viewHolder;
            DraftPost storyGroup = this.storyGroups.get(position);
            Intrinsics.checkNotNullParameter(storyGroup, "storyGroup");
            View itemView = groupHolder.itemView;
            RequestManager requestManager = Glide.with(itemView.getContext());
            ArrayList<PostDraft> stories = storyGroup.stories;
            Intrinsics.checkNotNullExpressionValue(stories, "storyGroup.stories");
            // getOrNull yields null for an empty group; with a null model and no error or fallback
            // drawable set, Glide shows the placeholder.
            PostDraft firstStory = CollectionsKt.getOrNull(stories, 0);
            requestManager.load(firstStory != null ? firstStory.filePath : null).placeholder(R.drawable.ic_placeholder)
                    .into((StoryImageView) itemView.findViewById(R.id.imageView));
            TextView storyCount = (TextView) itemView.findViewById(R.id.storyCount);
            Intrinsics.checkNotNullExpressionValue(storyCount, "storyCount");
            storyCount.setText(String.valueOf(storyGroup.stories.size()));
            // The indicator is shown only for scheduled groups that are not overdue
            int indicatorVisibility = storyGroup.isScheduled() && !storyGroup.isDue() ? 0 : 8;
            ImageView stateIndicator = (ImageView) itemView.findViewById(R.id.stateIndicator);
            Intrinsics.checkNotNullExpressionValue(stateIndicator, "stateIndicator");
            stateIndicator.setVisibility(indicatorVisibility);
            TextView groupName = (TextView) itemView.findViewById(R.id.groupName);
            Intrinsics.checkNotNullExpressionValue(groupName, "groupName");
            groupName.setText(storyGroup.name);
            ((StoryImageView) itemView.findViewById(R.id.imageView)).setOnClickListener(new StoryGroupSelectListener(groupHolder, storyGroup));
        } else if (viewHolder instanceof StoryListHolder) {
            StoryListHolder listHolder = (StoryListHolder) viewHolder;
            DraftPost storyGroup = this.storyGroups.get(position);
            Intrinsics.checkNotNullParameter(storyGroup, "storyGroup");
            View itemView = listHolder.itemView;
            RecyclerView storiesRecyclerView = (RecyclerView) itemView.findViewById(R.id.storiesRecyclerView);
            Intrinsics.checkNotNullExpressionValue(storiesRecyclerView, "storiesRecyclerView");
            // 0 is horizontal orientation, not reversed; a new layout manager and nested adapter
            // are set on every bind, so a recycled row never shows the previous group's stories.
            storiesRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), 0, false));
            RecyclerView storiesList = (RecyclerView) itemView.findViewById(R.id.storiesRecyclerView);
            Intrinsics.checkNotNullExpressionValue(storiesList, "storiesRecyclerView");
            // The qualified creation makes an instance of the StoryGroupAdapter class nested in
            // StoryListHolder, not of this outer class.
            storiesList.setAdapter(listHolder.new StoryGroupAdapter(storyGroup));
            TextView scheduleTimeText = (TextView) itemView.findViewById(R.id.scheduleTimeText);
            Intrinsics.checkNotNullExpressionValue(scheduleTimeText, "scheduleTimeText");
            // scheduledTime is turned into a Calendar and formatted whether or not the group is
            // scheduled.
            scheduleTimeText.setText(DateFormatter.formatPostTime(DateFormatter.getCalendarForMillis(storyGroup.scheduledTime)));
            ImageView clockImage = (ImageView) itemView.findViewById(R.id.clockImage);
            Context context;
            int colorRes;
            // Red when scheduled and due, yellow otherwise, including groups that are not
            // scheduled at all; the due check works the opposite way to the tile marker.
            if (storyGroup.isScheduled() && storyGroup.isDue()) {
                context = itemView.getContext();
                colorRes = R.color.red_500;
            } else {
                context = itemView.getContext();
                colorRes = R.color.md_yellow_700;
            }
            clockImage.setColorFilter(ContextCompat.getColor(context, colorRes));
            String notes = storyGroup.caption;
            // Null and empty captions both hide the notes row; the other branch sets it back to
            // VISIBLE because a recycled row may still have it hidden.
            if (notes == null || notes.length() == 0) {
                LinearLayout storyNotesLayout = (LinearLayout) itemView.findViewById(R.id.storyNotesLayout);
                Intrinsics.checkNotNullExpressionValue(storyNotesLayout, "storyNotesLayout");
                storyNotesLayout.setVisibility(View.GONE);
            } else {
                LinearLayout storyNotesLayout = (LinearLayout) itemView.findViewById(R.id.storyNotesLayout);
                Intrinsics.checkNotNullExpressionValue(storyNotesLayout, "storyNotesLayout");
                storyNotesLayout.setVisibility(View.VISIBLE);
                TextView storyNotesText = (TextView) itemView.findViewById(R.id.storyNotesText);
                Intrinsics.checkNotNullExpressionValue(storyNotesText, "storyNotesText");
                storyNotesText.setText(storyGroup.caption);
            }
            // Here the whole row takes clicks, unlike the tile layout.
            itemView.setOnClickListener(new StoryGroupClickListener(listHolder, storyGroup));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is an ordinal from getItemViewType: 0 builds the tile holder, and every other
        // ordinal builds the row holder, both with the same click listener.
        if (viewType == 0) {
            View view = TextBuilder.inflate(parent, R.layout.recycler_item_story_group, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new StoryGroupHolder(view, this.storyClickListener);
        }
        View view = TextBuilder.inflate(parent, R.layout.item_upcoming_stories, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new StoryListHolder(view, this.storyClickListener);
    }
}
