/*
 * Lists hashtag groups, each row showing the group's name and tags, with a divider between rows.
 * Each row gets two ItemClickListener instances built from the row position, this adapter and the
 * group, one on the options icon and one on the whole row, told apart only by their first
 * argument. The GroupActionListener kept in callback declares the options and click actions for a
 * group.
 */
package app.zenroren.captions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnera.zenroren.R;

import app.zenroren.network.models.TagsGroup;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ItemClickListener;

/**
 * Adapter for hashtag groups
 */
public final class HashtagGroupAdapter extends RecyclerView.Adapter {
    public final List<TagsGroup> groups;

    public final GroupActionListener callback;

    public interface GroupActionListener {
        void onGroupOptions(TagsGroup group, View view);

        void onGroupClick(TagsGroup group);
    }

    public static final class GroupHolder extends RecyclerView.ViewHolder {
        public GroupHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates GroupHolder instances.
        GroupHolder holder = (GroupHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");

        TagsGroup group = groups.get(position);
        View view = holder.itemView;

        TextView textView = view.findViewById(R.id.groupName);
        Intrinsics.checkNotNullExpressionValue(textView, "groupName");
        textView.setText(group.getName());

        TextView textView1 = view.findViewById(R.id.groupTags);
        Intrinsics.checkNotNullExpressionValue(textView1, "groupTags");
        textView1.setText(group.getTags());

        View dividerView = view.findViewById(R.id.dividerView);
        Intrinsics.checkNotNullExpressionValue(dividerView, "dividerView");

        // The divider is hidden only under the last row: with 4 groups, position 3 gets GONE and
        // positions 0 to 2 stay VISIBLE.
        dividerView.setVisibility(position == groups.size() - 1 ? View.GONE : View.VISIBLE);

        ImageView imageView = view.findViewById(R.id.groupOptions);
        // The options icon's listener is built with 0 as its first argument, the row's with 1.
        View.OnClickListener optionsListener = new ItemClickListener(0,
                position, this, group);

        imageView.setOnClickListener(optionsListener);

        // Set on the row view itself, so taps on the row outside the options icon, which has its
        // own listener, go here.
        view.setOnClickListener(new ItemClickListener(1,
                position, this, group));

    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hashtag_group, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new GroupHolder(view);
    }

    public HashtagGroupAdapter(List<TagsGroup> groups, GroupActionListener callback) {
        Intrinsics.checkNotNullParameter(groups, "groups");
        Intrinsics.checkNotNullParameter(callback, "callback");

        // Groups are kept by reference, so changes to the caller's list show up in this adapter.
        this.groups = groups;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

}
